/*
 * Defines a restaurant menu category that Gson can map from JSON and that can be passed between
 * Android components as a Parcelable. The secondary constructor builds one from a
 * reminders-response category, copying its id, nameLang and enabled fields.
 */
package com.melterel.Networking.Models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melterel.network.response.RestRemindersResponse

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RestCategory(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("enabled") var enabled: Boolean = false,
    @SerializedName("dishes") var dishes: List<RestDish> = emptyList()
) : Parcelable {
    /**
     * dishes is not passed, so it keeps its default empty list.
     */
    constructor(category: RestRemindersResponse.Category) : this(category.id, category.nameLang, category.enabled)
}
