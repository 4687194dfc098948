/*
 * Parcelable holder for location data: country and city ids as nullable strings, plus lists of
 * countries, cities and neighborhoods (the last exposed as areas), each null when its key is
 * absent.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Location
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Static(
    @SerializedName("country_id")
    val countryId: String? = null,
    @SerializedName("city_id")
    val cityId: String? = null,
    @SerializedName("countries")
    val countries: List<Location>? = null,
    @SerializedName("cities")
    val cities: List<Location>? = null,
    @SerializedName("neighborhoods")
    val areas: List<Location>? = null
): Parcelable
