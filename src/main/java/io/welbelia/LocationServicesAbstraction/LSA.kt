package io.welbelia.LocationServicesAbstraction

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/**
 * LSA (Location Services Abstraction)
 *
 * LSA helps to handle Google Mobile Services and Huawei Mobile Services easily. You can use the same APIs to get location to support both HMS and GMS devices.
 * LSA returns a location instance [GeoLocation].
 *
 * To find out type of the device you can simply put this code to determine device you have
 *
 * From Kotlin code
 * ```
 *        //To check if device have Google Mobile Services or not
 *        LSA.isGoogle(this)
 *
 *        //To check if device have Huawei Mobile Services or not
 *        LSA.isHuawei(this)
 *
 *        //Will return "ANDROID" if the device has Google services or neither service. "HUAWEI" if the device only has Huawei services.
 *        LSA.getDeviceType(this)
 * ```
 *
 * From Java code
 * ```
 *        //To check if device have Google Mobile Services or not
 *        LSA.INSTANCE.isGoogle(this)
 *
 *        //To check if device have Huawei Mobile Services or not
 *        LSA.INSTANCE.isHuawei(this)
 *
 *        //Will return "ANDROID" if the device has Google services or neither service. "HUAWEI" if the device only has Huawei services.
 *        LSA.INSTANCE.getDeviceType(this)
 * ```
 *
 * To get location use [LSA.getLocation] method. The callback receives null when neither service is available.
 *
 * From Kotlin code
 * ```
 *        LSA.getLocation(this){location ->
 *
 *        }
 * ```
 *
 * From Java code
 * ```
 *        LSA.INSTANCE.getLocation(this, new Function1<GeoLocation, Unit>() {
 *              @Override
 *              public Unit invoke(GeoLocation location) {
 *                          return null;
 *              }
 *         });
 * ```
 *
 * To check if GPS is open or not use [LSA.isGPSOpen] method. result() receives whether the GPS is open; it receives false
 * when neither service is available. resolution() receives a [ResolvableApiException] that can be used to show the
 * dialog from Google/Huawei services to turn on GPS.
 *
 * From Kotlin code
 * ```
 *        var gpsResolution: ResolvableApiException? = null
 *
 *        LSA.isGPSOpen(this, result = { gpsOn ->
 *              if (gpsOn) {
 *                  LSA.getLocation(this) { location ->
 *                      Log.v("TESTER", location.toString())
 *                  }
 *              }
 *        }, resolution = {
 *              gpsResolution = it
 *        })
 *
 *        //later, to ask the user to turn on GPS
 *        gpsResolution?.startResolutionForResult(this, 4555)
 * ```
 *
 * From Java code
 * ```
 *        private ResolvableApiException gpsResolution = null;
 *
 *        LSA.INSTANCE.isGPSOpen(this, (result) -> {
 *              if (result) {
 *                      LSA.INSTANCE.getLocation(this, (location) -> {
 *                              return null;
 *                      });
 *              }
 *              return null;
 *        }, (resolution) -> {
 *              gpsResolution = resolution;
 *              return null;
 *        });
 *
 *        //later, to ask the user to turn on GPS
 *        if (gpsResolution != null) gpsResolution.startResolutionForResult(this, 4555);
 * ```
 */
object LSA {
    const val TAG: String = "LSA"

    fun isGoogle(context: Context): Boolean {
        return Utils.isGMSAvailable(context)
    }

    fun isHuawei(context: Context): Boolean {
        return Utils.isHMSAvailable(context)
    }

    /**
     * Returns device type "ANDROID" or "HUAWEI"
     */
    fun getDeviceType(context: Context): String {
        // Google services are checked first, so a device with both reports "ANDROID". With neither
        // it also returns "ANDROID", but nothing is logged.
        when {
            Utils.isGMSAvailable(context) -> {
                Log.v(TAG, "getDeviceType() -> ANDROID")
                return "ANDROID"
            }
            Utils.isHMSAvailable(context) -> {
                Log.v(TAG, "getDeviceType() -> HUAWEI")
                return "HUAWEI"
            }
            else -> return "ANDROID"
        }
    }

    /**
     * GMS takes precedence, so HMS is used only when GMS is absent. With either service the
     * callback runs later, from the provider; with neither it runs at once with null.
     */
    fun getLocation(context: AppCompatActivity, callback: (location: GeoLocation?) -> Unit) {
        when {
            Utils.isGMSAvailable(context) -> {
                GMSLocation.getLocation(context) {
                    callback(it)
                }
            }
            Utils.isHMSAvailable(context) -> {
                HMSLocation.getLocation(context) {
                    callback(it)
                }
            }
            else -> callback(null)
        }
    }

    /**
     * When neither service is present, result(false) is called synchronously and resolution is
     * never called.
     */
    fun isGPSOpen(context: Context, result: (isGPSOpen: Boolean) -> Unit, resolution: (resolvableApi: ResolvableApiException) -> Unit) {
        when {
            Utils.isGMSAvailable(context) -> {
                GMSLocation.checkGPSOpen(context, {
                    result(it)
                }, {
                    // Only the Google slot is filled. startResolutionForResult picks its slot by
                    // the same GMS-first check, so this exception is the one used there.
                    resolution(ResolvableApiException(it, null))
                })
            }
            Utils.isHMSAvailable(context) -> {
                HMSLocation.checkGPSOpen(context, {
                    result(it)
                }, {
                    // Only the Huawei slot is filled. This matches the Huawei branch of
                    // startResolutionForResult, which is reached only when the Google check fails.
                    resolution(ResolvableApiException(null, it))
                })
            }
            else -> {
                result(false)
            }
        }
    }
}
