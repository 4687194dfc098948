// Stand-in for HMS Core's com.huawei.hms.location.LocationSettingsResponse.
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
