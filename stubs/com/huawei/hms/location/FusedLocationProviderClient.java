// Stand-in for HMS Core's com.huawei.hms.location.FusedLocationProviderClient: fuses Android's own
// GPS and network providers through LocationManager.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    /**
     * Location comes from Android's LocationManager, not from HMS Core's fused location service.
     */
    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>(manager.getAllProviders());
        providers.retainAll(Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
        return providers;
    }

    // The newest last known fix, or null. Without a location permission the task fails.
    public Task<Location> getLastLocation() {
        Location last = null;
        try {
            for (String provider : providers()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
        } catch (SecurityException e) {
            return new Task<>(null, e);
        }
        return new Task<>(last, null);
    }

    // Each fix is delivered alone, no more often than the request's fastest interval. A callback
    // asked for again replaces its earlier request.
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String provider : providers()) {
                // Only the request's fastest interval is used, with a minimum distance of 0. Its
                // priority, interval and other fields are ignored, unlike the library, which
                // follows the whole LocationRequest.
                manager.requestLocationUpdates(provider, request.getFastestInterval(), 0, listener, looper);
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return new Task<>(null, e);
        }
        listeners.put(callback, listener);
        return new Task<>(null, null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return new Task<>(null, null);
    }
}
