/*
 * Keeps the last location fix in process memory only, so a new process starts again at 0.0 and
 * false. It also checks location permission and fetches a position through LSA.
 */
package com.melterel.utilities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.welbelia.LocationServicesAbstraction.LSA

/**
 * The device position found at start, kept in memory.
 */
object CurrentLocation {
    /**
     * These stay 0.0 until a fix arrives; check isSet first, because 0.0 is also a valid
     * coordinate.
     */
    var latitude = 0.0
    var longitude = 0.0

    // True once a fix has been stored
    var isSet = false

    // True when the area was detected rather than picked by the user
    var automatic = false

    // Either fine or coarse permission is enough
    fun areGPSPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Stores the position LSA finds, if any, then calls back either way.
     */
    fun loadLocation(activity: AppCompatActivity, callback: () -> Unit) {
        // A null location leaves the earlier coordinates and isSet as they were, so a failed
        // lookup keeps any previous fix; callers must check isSet themselves after the callback.
        LSA.getLocation(activity) { location ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
                isSet = true
            }
            callback()
        }
    }
}
