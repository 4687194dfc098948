package io.welbelia.LocationServicesAbstraction

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in Intents and Bundles.
 */
@Parcelize
data class GeoLocation(
    val latitude: Double,
    val longitude: Double,
    val speed: Float? = null    // is null if speed is unknown
) : Parcelable
