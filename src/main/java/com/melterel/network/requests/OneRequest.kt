/*
 * Request body with country, app version and platform fields, built on BaseLocationRequest.
 * Country comes from getPermaCountry and may be null. Platform is sent as lowercase "android",
 * while AccessRequest sends "Android".
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseLocationRequest
import com.melterel.utilities.LocationUtils

class OneRequest(@SerializedName("country") var country: String? = LocationUtils.getPermaCountry()?.id,
                 @SerializedName("version") var version: String = BuildConfig.VERSION_NAME,
                 @SerializedName("platform") var platform: String = "android") : BaseLocationRequest()
