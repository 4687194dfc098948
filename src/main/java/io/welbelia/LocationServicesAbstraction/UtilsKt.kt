@file:JvmName("UtilsKt")

package io.welbelia.LocationServicesAbstraction

import android.location.Location

fun Location.getSpeedOrNull(): Float? {
    // Converts m/s to km/h: 10 m/s × 3.6 = 36 km/h.
    return if (hasSpeed()) (this.speed * 3.6).toFloat() else null
}
