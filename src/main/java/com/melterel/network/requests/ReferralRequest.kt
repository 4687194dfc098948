/*
 * Request body with a referral's name, phone and code, plus a country filled in at construction.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

class ReferralRequest(
        @SerializedName("name") val name: String,
        @SerializedName("cel") val cel: String,
        @SerializedName("code") val code: String) : BaseRequest() {

    @SerializedName("country")
    var country: String? = null

    init {
        if (LocationUtils.getCountry() != null) {
            country = LocationUtils.getCountry()!!.id
        }
    }
}
