// Stand-in for HMS Map Kit's com.huawei.hms.maps.SupportMapFragment: its view is the plain
// stand-in map of HuaweiMap.
package com.huawei.hms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private HuaweiMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new HuaweiMap(inflater.getContext());
        return map.view;
    }

    // The callback runs on the main thread once the view exists
    public void getMapAsync(OnMapReadyCallback callback) {
        // If this runs before onCreateView has built the view, the callback receives a null map,
        // unlike HMS Map Kit, which calls back only once the map is ready.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
