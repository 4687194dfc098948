// Stand-in for HMS Core's com.huawei.hms.location.LocationAvailability (only named by the app).
package com.huawei.hms.location;

/**
 * Empty, unlike HMS Core's LocationAvailability, which reports isLocationAvailable().
 */
public class LocationAvailability {
}
