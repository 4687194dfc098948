/*
 * Holds a dish's id, name and enabled flag as a parcelable value that Gson can fill from JSON or
 * that can be built from a reminders-response dish.
 */
package com.melterel.Networking.Models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melterel.network.response.RestRemindersResponse

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RestDish(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String = "",

    @SerializedName("enabled")
    var enabled: Boolean = false
)  : Parcelable {

    /**
     * Takes the name from the dish's nameLang field.
     */
    constructor(dish: RestRemindersResponse.Dish): this(
        dish.id,
        dish.nameLang,
        dish.enabled
    )
}
