/*
 * Requests repeated high-accuracy location updates from Google location services or, failing that,
 * Huawei location services, and hands the first location of each update to the callback.
 * Construction registers the listener as a lifecycle observer when the context is a
 * LifecycleOwner, builds the client, request and callback for one provider, and starts updates at
 * once. ON_START and ON_STOP then resume and pause updates, and ON_DESTROY unregisters. When the
 * callback returns true, the listener unregisters and stops updates. Only on the Huawei path, a
 * 5-second timer supplies a recent last known location if no update has arrived.
 */
package io.welbelia.LocationServicesAbstraction

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.huawei.hms.location.LocationAvailability

@SuppressLint("MissingPermission")
class LSALocationListener(private val context: Context, private val callback: ((location: Location) -> Boolean)) : LifecycleObserver {
    companion object {
        const val TAG = "LSALocationListener"
    }

    /**
     * Set to true when either provider delivers an update; only the Huawei 5-second timer reads
     * it, to skip its fallback.
     */
    internal var sentLocation: Boolean = false

    /**
     * Init blocks and property initializers run in declaration order, so the client fields are
     * still null here. If the owner is already started, addObserver replays ON_START at once and
     * onStart does nothing, which is why the later init block calls onStart itself.
     */
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    //Google Section
    private var gsmFusedLocationProviderClient: FusedLocationProviderClient? = null

    private var gsmLocationRequest: LocationRequest? = null

    private var gsmLocationCallback: LocationCallback? = null

    //Huawei Section
    internal var hsmFusedLocationProviderClient: com.huawei.hms.location.FusedLocationProviderClient? = null

    private var hsmLocationRequest: com.huawei.hms.location.LocationRequest? = null

    private var hsmLocationCallback: com.huawei.hms.location.LocationCallback? = null

    init {
        // Google is checked first, so a device with both services uses only the Google branch;
        // with neither, no client is built and onStart and onStop do nothing.
        when {
            Utils.isGMSAvailable(context) -> {
                //initial requested objects
                gsmFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this.context)
                gsmLocationRequest = LocationRequest.create()
                gsmLocationRequest?.run {
                    // Intervals are in milliseconds: updates come about every 10 s and never
                    // faster than every 5 s.
                    interval = 10000
                    fastestInterval = 5000
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }

                //initial location callbacks
                gsmLocationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        Log.v(TAG, "GSM Location Result: $locationResult")
                        // Only the first location of a batch is used; a null result or an empty
                        // list is skipped silently.
                        locationResult?.locations?.getOrNull(0)?.run {
                            Log.v(TAG, "GSM Location Found: $this")
                            sentLocation = true

                            //when location found pass it to the given callback
                            if (callback(this)) {
                                (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
                                // The observer is removed first so that a later ON_START cannot
                                // restart updates the callback has ended.
                                onStop()
                            }
                        }
                    }
                }

                //request location from provider
                onStart()
            }
            Utils.isHMSAvailable(context) -> {
                //if no location arrived within 5 seconds, fall back to a recent last known location or an empty one
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!sentLocation) {
                        // This runs 5 s after construction, when the Huawei client field has
                        // already been set below. A failed task is treated the same as having no
                        // last location.
                        hsmFusedLocationProviderClient?.lastLocation?.addOnCompleteListener {
                            val lastLocation = if (it.isSuccessful) it.result else null
                            // The cutoff is now minus 900,000 ms. For example, with now at
                            // 1,000,000,000 the cutoff is 999,100,000, so a fix timed 999,000,000
                            // is too old and the else branch runs.
                            val maxPassedTimeForLastLocation = System.currentTimeMillis() - (1000 * 60 * 15) //15 min
                            if (lastLocation != null && lastLocation.time >= maxPassedTimeForLastLocation) {
                                this.callback(lastLocation)
                            } else {
                                this.callback(Location(""))
                            }
                        }
                    }
                }, 5000)

                //initial requested objects
                hsmFusedLocationProviderClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this.context)
                hsmLocationRequest = com.huawei.hms.location.LocationRequest.create()
                hsmLocationRequest?.run {
                    interval = 10000
                    fastestInterval = 5000
                    priority = com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
                }

                //initial location callbacks
                hsmLocationCallback = object : com.huawei.hms.location.LocationCallback() {
                    override fun onLocationResult(locationResult: com.huawei.hms.location.LocationResult?) {
                        Log.v(TAG, "HSM Location Result: $locationResult")
                        locationResult?.locations?.getOrNull(0)?.run {
                            Log.v(TAG, "HSM Location Found: $this")
                            sentLocation = true

                            //when location found pass it to the given callback
                            if (callback(this)) {
                                (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
                                onStop()
                            }
                        }
                    }

                    override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
                        super.onLocationAvailability(locationAvailability)
                    }
                }

                //request location from provider
                onStart()
            }
        }
    }

    /**
     * Requests updates only for a provider whose client, request and callback are all non-null,
     * which is only the provider chosen in init. Updates arrive on the main looper, so the
     * callback runs on the main thread.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.v(TAG, "onStart()")

        //request gsm locaiton
        gsmFusedLocationProviderClient?.run {
            gsmLocationRequest?.run {
                gsmLocationCallback?.run {
                    Log.v(TAG, "onStart() -> requesting GSM location")
                    requestLocationUpdates(gsmLocationRequest, gsmLocationCallback, Looper.getMainLooper())
                }
            }
        }

        //request hsm locaiton
        hsmFusedLocationProviderClient?.run {
            hsmLocationRequest?.run {
                hsmLocationCallback?.run {
                    Log.v(TAG, "onStart() -> requesting HSM location")
                    requestLocationUpdates(hsmLocationRequest, hsmLocationCallback, Looper.getMainLooper())
                }
            }
        }
    }

    /**
     * Removes updates for both providers; the one never set up is null and is skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.v(TAG, "onStop()")

        //gsm location stop
        gsmFusedLocationProviderClient?.removeLocationUpdates(gsmLocationCallback)

        //hsm location stop
        hsmFusedLocationProviderClient?.removeLocationUpdates(hsmLocationCallback)
    }

    /**
     * Unregisters so the destroyed owner no longer drives onStart or onStop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }
}
