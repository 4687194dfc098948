/*
 * Request body pairing a business with an action string. Country defaults to the stored id but may
 * be set to null.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.Prefs

data class LastStepRequest(
    @SerializedName("business") var business: String,
    @SerializedName("action") var action: String,
    @SerializedName("country_id") var countryId :String? = Prefs.getCountryID()
) : BaseRequest()
