/*
 * An order-history row that Gson fills from the server and Android can pass between screens as a
 * Parcelable; getOrderData turns its data string back into the request model.
 */
package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.PlaceOrderRequest
import kotlinx.android.parcel.Parcelize

/**
 * One order-history row. data is the order JSON string that was sent with the order.
 */
@Parcelize
data class Order(
    @SerializedName("id") var id: String = "",
    @SerializedName("date") var date: String = "",
    @SerializedName("statustext") var statustext: String = "",
    @SerializedName("data") var data: String = ""
) : Parcelable {
    /**
     * Parses with a new Gson on every call, so repeated calls return separate objects.
     */
    fun getOrderData(): PlaceOrderRequest.Data = Gson().fromJson(data, PlaceOrderRequest.Data::class.java)
}
