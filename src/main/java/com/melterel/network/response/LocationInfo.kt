/*
 * Holds location data: one optional static entry and an optional mutable list of detected entries,
 * both parcelable with the holder.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LocationInfo(
    @SerializedName("static")
    val static: Static? = null,

    @SerializedName("detected")
    val detected: MutableList<Detected>? = null
): Parcelable
