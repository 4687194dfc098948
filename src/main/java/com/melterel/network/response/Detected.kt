/*
 * Holds detected neighborhood, city and country data plus is_company, readable by Gson and
 * passable as a Parcel.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes the parcel code; countryId defaults to 0, isCompany to false, and the rest to
 * null.
 */
@Parcelize
data class Detected(
    @SerializedName("neighborhood_id")
    val neighborhoodId: Int? = null,
    @SerializedName("city_id")
    val cityId: Int? = null,
    @SerializedName("country_id")
    val countryId: Int = 0,
    @SerializedName("neighborhood_name")
    val neighborhoodName: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("is_company")
    val isCompany: Boolean = false
) : Parcelable
