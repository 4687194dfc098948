// Stand-in for HMS Core's com.huawei.hms.location.LocationSettingsStates.
package com.huawei.hms.location;

public class LocationSettingsStates {
    private final boolean locationPresent;

    LocationSettingsStates(boolean locationPresent) {
        this.locationPresent = locationPresent;
    }

    // Whether the device has a GPS or network location provider.
    public boolean isLocationPresent() {
        return locationPresent;
    }
}
