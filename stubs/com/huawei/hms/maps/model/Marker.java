// Stand-in for HMS Map Kit's com.huawei.hms.maps.model.Marker: a position and icon that the
// stand-in map view draws; moving it redraws the map.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class Marker {
    public final Bitmap icon;
    private final View map;
    private LatLng position;

    public Marker(View map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        // MarkerOptions given no icon fail here with a NullPointerException, unlike HMS Map Kit,
        // which draws its default marker.
        this.icon = options.icon.bitmap;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }
}
