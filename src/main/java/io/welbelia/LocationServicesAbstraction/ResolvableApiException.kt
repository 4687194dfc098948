/*
 * Wraps a Google or a Huawei resolvable exception and launches the resolution of whichever service
 * the device currently reports, so callers can show the turn-on-GPS dialog without knowing the
 * provider.
 */
package io.welbelia.LocationServicesAbstraction

import androidx.appcompat.app.AppCompatActivity

class ResolvableApiException(private val gsmResolvableApiException: com.google.android.gms.common.api.ResolvableApiException? = null, private val hsmResolvableApiException: com.huawei.hms.common.ResolvableApiException? = null) {
    /**
     * Starts the resolution of the services available on the device, if its exception is present
     */
    fun startResolutionForResult(context: AppCompatActivity, requestCode: Int) {
        try {
            when {
                // Google is checked first; if it is available but only the Huawei exception is
                // held, nothing is launched.
                LSA.isGoogle(context) -> {
                    gsmResolvableApiException?.startResolutionForResult(context, requestCode)
                }
                LSA.isHuawei(context) -> {
                    hsmResolvableApiException?.startResolutionForResult(context, requestCode)
                }
            }
        } catch (ex: Exception) {
            // Failures to launch are printed and not rethrown.
            ex.printStackTrace()
        }
    }
}
