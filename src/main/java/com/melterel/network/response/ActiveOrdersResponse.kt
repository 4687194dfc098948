/*
 * Maps the active_orders array to ActiveOrder items.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.models.ActiveOrder

/**
 * The defaulted parameter yields a no-arg constructor, so an absent key keeps an empty list.
 */
data class ActiveOrdersResponse(
    @SerializedName("active_orders")
    var activeOrders: List<ActiveOrder> = listOf()
) : BaseResponse()
