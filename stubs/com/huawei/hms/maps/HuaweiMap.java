// Stand-in for HMS Map Kit's com.huawei.hms.maps.HuaweiMap. No map renderer is rebuilt: a plain
// view draws the markers' icons, placed by Web Mercator around the camera target and zoom, on a
// flat background.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HuaweiMap {
    final View view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 1;

    HuaweiMap(Context context) {
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(0xFFEAE6DC);
                // World width is 256dp at zoom 0 and doubles with each zoom level
                double scale = 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
                for (Marker marker : markers) {
                    float x = getWidth() / 2f + (float) ((x(marker.getPosition()) - x(target)) * scale);
                    float y = getHeight() / 2f + (float) ((y(marker.getPosition()) - y(target)) * scale);
                    // The icon's bottom centre marks the position
                    canvas.drawBitmap(marker.icon, x - marker.icon.getWidth() / 2f, y - marker.icon.getHeight(), null);
                }
            }
        };
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    // Moves at once: there is no renderer to animate
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
