/*
 * Reads a business status string and a nullable autoenable number, using the same keys as
 * RestOpenCloseRequest.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

class BusinessStatusResponse(
    @SerializedName("businessstatus") val businessStatus: String,
    @SerializedName("autoenable") val autoEnable: Int?,
) : BaseResponse()
