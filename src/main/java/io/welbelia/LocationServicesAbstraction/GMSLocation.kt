/*
 * Gets one device location from the Google Play services fused provider, and checks whether
 * location settings satisfy a high-accuracy request. getLocation returns a recent cached location
 * when there is one. Otherwise a 5 second main-looper timer and an LSALocationListener race each
 * other. They share the processed flag, so only the first of them calls the callback. The timer
 * falls back to the newest fix the listener stored, and then to the stale cached location.
 */
package io.welbelia.LocationServicesAbstraction

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

object GMSLocation {
    const val TAG = "GMSLocation"

    /**
     * The activity also serves to skip the timeout delivery once it is finishing or destroyed. The
     * callback receives null when no location permission is granted, or when nothing was fetched
     * and nothing was cached.
     */
    fun getLocation(context: AppCompatActivity, callback: (GeoLocation?) -> Unit) {
        // The method aborts only when both fine and coarse permission are denied; either one alone
        // is enough to continue.
        if (
            (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
            (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        ) {
            Log.v(TAG, "getLocation() -> No Permission, aborting!")
            callback(null)
            return
        }

        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        locationClient.lastLocation.addOnCompleteListener {
            Log.v(TAG, "getLocation() -> lastLocation fetching completed")
            // A failed task is treated the same as having no cached location.
            val lastLocation = if(it.isSuccessful) it.result else null
            Log.v(TAG, "getLocation() -> lastLocation $lastLocation")
            // The cutoff is 5 * 60 * 1000 = 300000 ms before now. A fix taken 4 minutes ago is
            // returned directly, while one taken 6 minutes ago starts a fresh request.
            val cacheTimeout = System.currentTimeMillis() - (5 * 60 * 1000)
            Log.v(TAG, "getLocation() -> cacheTimeout = $cacheTimeout, locationTime = ${lastLocation?.time}")
            if (lastLocation != null && lastLocation.time >= cacheTimeout) {
                Log.v(TAG, "getLocation() -> sending original location")
                callback(
                    GeoLocation(
                        lastLocation.latitude,
                        lastLocation.longitude,
                        speed = lastLocation.getSpeedOrNull()
                    )
                )
            } else {
                Log.v(TAG, "getLocation() -> location not found, loading new location")
                // Both closures below capture these two variables. Setting processed to true stops
                // the other closure from delivering a second result.
                var processed = false
                var fetchedLocation: GeoLocation? = null
                Handler(Looper.getMainLooper()).postDelayed({
                    // If the activity is finishing or destroyed when the timer fires, nothing is
                    // delivered from here.
                    if (!processed && !context.isFinishing && !context.isDestroyed) {
                        Log.v(TAG, "getLocation() -> timeout, resolving location")
                        processed = true
                        if (fetchedLocation != null) {
                            Log.v(TAG, "getLocation() -> timeout, sending fetched location $fetchedLocation")
                            callback.invoke(fetchedLocation)
                        } else {
                            Log.v(TAG, "getLocation() -> timeout, sending original location $lastLocation")
                            // The stale cached location is sent without speed, so speed is null in
                            // this fallback.
                            callback(
                                if (lastLocation != null) {
                                    GeoLocation(
                                        lastLocation.latitude,
                                        lastLocation.longitude
                                    )
                                } else null
                            )
                        }
                    }
                }, 1000 * 5)
                LSALocationListener(context) {
                    fetchedLocation = GeoLocation(
                        it.latitude,
                        it.longitude,
                        speed = it.getSpeedOrNull()
                    )

                    // For example, an accuracy of 15 meets the threshold of 20 and is delivered at
                    // once. An accuracy of 35 is only kept in fetchedLocation for the timer to
                    // send.
                    val isAccurate = it.accuracy <= Consts.ACCURACY_THRESHOLD
                    Log.v(TAG, "getLocation() -> fetched new location $it")
                    Log.v(TAG, "getLocation() -> isAccurate: $isAccurate, Accuracy = ${it.accuracy} <= ${Consts.ACCURACY_THRESHOLD}")

                    if (!processed && isAccurate) {
                        processed = true
                        callback(fetchedLocation)
                    }
                    processed or isAccurate  // unregister location listener if processed or location is accurate
                }
            }
        }
    }

    /**
     * A ResolvableApiException goes to resolution so the caller can ask the user to change
     * settings. Any other outcome goes to result, which is true only when the reported settings
     * states say location is present.
     */
    fun checkGPSOpen(context: Context, result: (Boolean) -> Unit, resolution: (ResolvableApiException) -> Unit) {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY  // high accuracy
        }
        val locationSettings = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(context).checkLocationSettings(locationSettings.build())
        task.addOnCompleteListener {
            Log.v(TAG, "checkGPSOpen() -> checking GPS completed")
            if (it.exception != null && it.exception is ResolvableApiException) {
                Log.v(TAG, "checkGPSOpen() -> returning ResolvableApiException")
                resolution(it.exception as ResolvableApiException)
            } else {
                try {
                    Log.v(TAG, "checkGPSOpen() -> result = ${it.result?.locationSettingsStates?.isLocationPresent == true}")
                    result(it.result?.locationSettingsStates?.isLocationPresent == true)
                } catch (t: Exception) {
                    result(false)
                }
            }
        }
    }
}
