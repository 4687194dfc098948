/*
 * Request body naming a business by its id; the id defaults to an empty string.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

data class ActiveOrdersRequest(
    @SerializedName("businessid") var businessid: String = ""
) : BaseRequest()
