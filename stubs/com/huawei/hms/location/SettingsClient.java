// Stand-in for HMS Core's com.huawei.hms.location.SettingsClient: answers from Android's own
// LocationManager whether the providers a request needs are enabled.
package com.huawei.hms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

import java.util.List;

public class SettingsClient {
    private final LocationManager manager;

    SettingsClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // High accuracy needs GPS on, any other priority GPS or the network. Otherwise the task fails
    // with an exception that opens the location settings.
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean met = true;
        for (LocationRequest locationRequest : request.requests) {
            met &= gps || (network && locationRequest.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        if (!met) {
            return new Task<>(null, new ResolvableApiException("Location settings are not satisfied",
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        }
        List<String> providers = manager.getAllProviders();
        boolean present = providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER);
        return new Task<>(new LocationSettingsResponse(new LocationSettingsStates(present)), null);
    }
}
