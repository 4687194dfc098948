/*
 * Request body holding the build's version name and the fixed platform "android"; both have
 * defaults, so callers can pass nothing.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseRequest

class CheckUpdateRequest(
    @SerializedName("version") val version: String = BuildConfig.VERSION_NAME,
    @SerializedName("platform") val platform: String = "android"
) : BaseRequest()
