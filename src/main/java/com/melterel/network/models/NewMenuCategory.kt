package com.melterel.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * image is a full URL, shown as it is.
 */
@Parcelize
data class NewMenuCategory(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("dishes")
    var dishes: MutableList<NewMenuDish>? = null
) : Parcelable
