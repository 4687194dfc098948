package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

/**
 * The JSON key "data" fills info; if it is absent, an empty OneInfo is used.
 */
data class OneResponse(@SerializedName("data") val info: OneInfo = OneInfo()): BaseResponse()

/**
 * Java code reads this constant as OneResponseKt.TAG.
 */
const val TAG = "OneResponse"
