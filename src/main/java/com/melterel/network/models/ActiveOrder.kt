/*
 * Model of one active order: @SerializedName maps JSON keys such as driver_name to fields, and
 * @Parcelize generates the Parcelable code so the order can travel in an Intent or Bundle.
 */
package com.melterel.network.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActiveOrder(
        @SerializedName("id") var id: String = "",
        @SerializedName("driver_name") var driverName: String = "",
        @SerializedName("driver_mobile") var driverMobile: String = "",
        @SerializedName("address") var address: String = "",
        @SerializedName("dishes") var dishes: List<NewMenuDish> = emptyList()
) : Parcelable
