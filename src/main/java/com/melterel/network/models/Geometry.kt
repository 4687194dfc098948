/*
 * Gson-mapped geometry whose coordinates nest as rings of points, each point a list of numbers.
 */
package com.melterel.network.models

import com.google.gson.annotations.SerializedName

data class Geometry(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("coordinates")
    var coordinates: List<List<List<Double>>> = listOf(),
)
