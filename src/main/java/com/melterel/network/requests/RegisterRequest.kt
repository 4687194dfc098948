package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

/**
 * The phone goes as "cel", since BaseRequest already owns "msisdn". A null referral is left out.
 */
class RegisterRequest(
    @SerializedName("name") val name: String,
    @SerializedName("cel") val cel: String,
    @SerializedName("code") val code: String?,
    @SerializedName("country") val country: String? = LocationUtils.getCountry()?.id
) : BaseRequest()
