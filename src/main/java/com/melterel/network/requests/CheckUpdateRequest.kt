package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class CheckUpdateRequest(
    @SerializedName("version") val version: String = "5.7",
    @SerializedName("platform") val platform: String = "android"
) : BaseRequest()
