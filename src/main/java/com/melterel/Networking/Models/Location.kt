package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A country, city, area or restaurant entry. Also kept in Hawk, which stores it through Gson.
 */
@Parcelize
data class Location(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("is_company")
    var isCompany: Boolean = false
) : Parcelable
