/*
 * Shared constants; getLocation compares fix accuracy against ACCURACY_THRESHOLD.
 */
package io.welbelia.LocationServicesAbstraction

object Consts {
    const val AUSAMA = false
    const val ACCURACY_THRESHOLD = 20
}
