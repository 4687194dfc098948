/*
 * Holds the service checks that pick between Google and Huawei, plus a speed conversion for
 * Location.
 */
package io.welbelia.LocationServicesAbstraction

import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

object Utils {
    internal fun isGMSAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    internal fun isHMSAvailable(context: Context): Boolean {
        // True only when the Huawei availability check returns 0.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
    }
}

/**
 * Converts speed from metres per second to kilometres per hour, e.g. 10 m/s gives 36; returns null
 * when the fix has no speed.
 */
fun Location.getSpeedOrNull(): Float? {
    return if (hasSpeed()) (this.speed * 3.6).toFloat() else null
}
