/*
 * Gson model of a geometry collection, plus a helper that turns nested coordinate lists into
 * GeoLocation points.
 */
package com.melterel.network.models

import com.google.gson.annotations.SerializedName
import io.welbelia.LocationServicesAbstraction.GeoLocation

data class GeoJSON(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("geometries")
    var geometries: List<Geometry> = listOf(),
)

/**
 * Reads only the first ring, and first() throws on an empty list; index 0 of each point becomes
 * latitude.
 */
fun List<List<List<Double>>>.getList(): List<GeoLocation> {
    return first().map {
        GeoLocation(
            latitude = it[0],
            longitude = it[1]
        )
    }
}
