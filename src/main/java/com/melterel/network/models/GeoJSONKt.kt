@file:JvmName("GeoJSONKt")

package com.melterel.network.models

import io.welbelia.LocationServicesAbstraction.GeoLocation

/**
 * Uses only the first ring and throws if the list is empty. Each point needs at least two values.
 */
fun List<List<List<Double>>>.getList(): List<GeoLocation> {
    return first().map {
        GeoLocation(
            latitude = it[0],
            longitude = it[1]
        )
    }
}
