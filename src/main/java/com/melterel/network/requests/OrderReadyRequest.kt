/*
 * Request body naming a business and an order id; both default to empty strings.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

data class OrderReadyRequest(
    @SerializedName("businessid") var businessid: String = "",
    @SerializedName("order") var order: String = ""
) : BaseRequest()
