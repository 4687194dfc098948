package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseLocationRequest
import com.melterel.utilities.LocationUtils

/**
 * Extends BaseLocationRequest; country is null when LocationUtils.getPermaCountry() returns null.
 */
class OneRequest(@SerializedName("country") var country: String? = LocationUtils.getPermaCountry()?.id,
                 @SerializedName("version") var version: String = "5.7",
                 @SerializedName("platform") var platform: String = "android") : BaseLocationRequest()
