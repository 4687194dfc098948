package com.melterel.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also provides a no-arg constructor.
 */
data class GeoJSON(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("geometries")
    var geometries: List<Geometry> = listOf(),
)
