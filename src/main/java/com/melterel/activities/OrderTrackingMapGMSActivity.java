/*
 * Map screen that polls the server for pending orders and shows the first one returned as a
 * marker. The map arrives through onMapReady, which requests location permissions for the
 * my-location layer, centres the camera and starts polling. startRepetitiveTask swaps in a new
 * handler and calls loadNewLocation at once. That call sends the request and, while the activity
 * is resumed, posts repetitiveTaskRunnable 15000 ms later, which runs loadNewLocation again.
 * onStop removes the pending post. showMarker creates the marker once and afterwards animates it
 * along a great circle, storing the order as its tag for the info window text.
 */
package com.melterel.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Property;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.melterel.Networking.Response.TrackOrderResponse;
import com.melterel.R;
import com.melterel.activities.base.BackActivity;
import com.melterel.databinding.ActivityTrackOrderMapGmsBinding;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.TrackOrderInterface;
import com.melterel.network.requests.TrackOrderRequest;
import com.melterel.utilities.Tools;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit2.Call;

public class OrderTrackingMapGMSActivity extends BackActivity implements OnMapReadyCallback {

    ActivityTrackOrderMapGmsBinding binding;

    /**
     * Null until onMapReady runs; until then showMarker updates only the toolbar title.
     */
    private GoogleMap mMap;
    private Handler taskHandler;
    /**
     * Created on the first response that arrives after the map is ready, then only moved and
     * retagged.
     */
    private Marker marker;

    // Runs a location refresh on the main thread
    private Runnable repetitiveTaskRunnable = () -> new Handler(OrderTrackingMapGMSActivity.this.getMainLooper()).post(this::loadNewLocation);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_order_map_gms);

        setSupportActionBar(binding.included.toolbar);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // If the fragment is absent the map never loads, but onResume still polls and updates
            // the title.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh handler, fetches at once and schedules the next refresh.
        // onStop removes the pending refresh so nothing polls in the background.
        startRepetitiveTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null only when the screen stops before its first resume
        if (taskHandler != null) taskHandler.removeCallbacks(repetitiveTaskRunnable);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        Dexter.withActivity(this).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new MultiplePermissionsListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // Without both permissions the map simply runs without the my-location layer.
                    mMap.setMyLocationEnabled(true);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the system request without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();

        // Polling starts again here because showMarker ignores responses while mMap is null, so
        // the first marker can appear as soon as the map exists.
        startRepetitiveTask();
        // Fixed start view at zoom 11; the first marker later moves the camera to zoom 14.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.327801, 44.408218), 11));

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return getMarkerView(marker);
            }

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, with getInfoContents supplying
                // the inner view.
                return null;
            }
        });
    }

    private View getMarkerView(Marker marker) {
        TextView markerView = new TextView(this);

        // The cast relies on showMarker having tagged the marker with a TrackOrderResponse.Orders,
        // which it does right after creating it.
        TrackOrderResponse.Orders order = (TrackOrderResponse.Orders) marker.getTag();

        markerView.setText(getString(R.string.maps_pin_text, order.getRestName(), order.getOrderNo(), order.getLastseen()));

        return markerView;
    }

    /**
     * A refresh is rescheduled only when the state is already RESUMED. The refresh pending on the
     * previous handler is dropped, so only one chain polls.
     */
    private void startRepetitiveTask() {
        if (taskHandler != null) taskHandler.removeCallbacks(repetitiveTaskRunnable);
        // The handler is built on the calling thread's looper and holds the activity only through
        // a weak reference.
        taskHandler = new NonLeakyHandler(this);

        loadNewLocation();
    }

    /**
     * Loading new location each 15 seconds and set markers
     */
    private void loadNewLocation() {
        // Shown on every refresh, including the ones every 15 seconds.
        Toast.makeText(this, "Refreshing", Toast.LENGTH_LONG).show();

        // silent() builds this background request without the dialog setting used by the history
        // screen.
        RequestBuilder requestBuilder = RequestBuilder.init(this).silent();

        Call<TrackOrderResponse> requestCall = requestBuilder.build().create(TrackOrderInterface.class).trackOrder(new TrackOrderRequest("TrackPendingOrders"));
        requestCall.enqueue(new RequestCallback<TrackOrderResponse>(requestBuilder) {
            @Override
            public void onSuccess(TrackOrderResponse response) {
                // A null or empty list leaves the title and marker as they were; only the first
                // order is ever shown.
                if (response.getOrders() != null && response.getOrders().size() > 0) {
                    showMarker(response.getOrders().get(0));
                }
            }
        });


        // If the activity is in the foreground
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            /* Schedule the next refresh after 15 seconds */
            taskHandler.postDelayed(repetitiveTaskRunnable, 15000);
        }
    }

    private void showMarker(TrackOrderResponse.Orders order) {
        // The title is set even before the map is ready.
        getSupportActionBar().setTitle(order.getRestName());


        if (mMap != null) {
            LatLng latLng = new LatLng(order.getLat(), order.getLng());
            // Only the first placement moves the camera; later updates slide the marker over 3
            // seconds and leave the camera where it is.
            if (marker == null) {
                marker = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(this, R.drawable.ic_map_delivery))));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            } else {
                animateMarker(marker, latLng, new LatLngInterpolator.Spherical());
            }

            // Retagged on every response so an opened info window shows the latest order values.
            marker.setTag(order);
        }
    }

    private void animateMarker(Marker marker, LatLng toPosition, final LatLngInterpolator latLngInterpolator) {
        TypeEvaluator<LatLng> typeEvaluator = (fraction, startValue, endValue) -> latLngInterpolator.interpolate(fraction, startValue, endValue);
        // Property.of binds to the marker's getPosition and setPosition methods.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");

        // With a single target value, the animator reads the marker's current position as its
        // start.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, toPosition);
        animator.setDuration(3000);
        animator.start();
    }

    private static class NonLeakyHandler extends Handler {
        private final WeakReference<OrderTrackingMapGMSActivity> mActivity;

        NonLeakyHandler(OrderTrackingMapGMSActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            OrderTrackingMapGMSActivity activity = mActivity.get();

        }
    }


    /**
     * Returns the point a given fraction of the way from a to b, with 0 giving a and 1 giving b.
     */
    private interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class Linear implements OrderTrackingMapGMSActivity.LatLngInterpolator {
            public Linear() {
            }

            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Plain linear interpolation in degrees; from 179 to -179 it takes the long way
                // through 0.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lng = (b.longitude - a.longitude) * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }

        class LinearFixed implements OrderTrackingMapGMSActivity.LatLngInterpolator {
            public LinearFixed() {
            }

            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Takes the short way across the ±180 seam: a=179, b=-179 gives a delta of -358,
                // which becomes +2, so the midpoint is longitude 180, which LatLng wraps to -180.
                if (Math.abs(lngDelta) > 180.0D) {
                    lngDelta -= Math.signum(lngDelta) * 360.0D;
                }

                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }

        class Spherical implements OrderTrackingMapGMSActivity.LatLngInterpolator {
            public Spherical() {
            }

            @Override
            public LatLng interpolate(float fraction, LatLng from, LatLng to) {
                double fromLat = Math.toRadians(from.latitude);
                double fromLng = Math.toRadians(from.longitude);
                double toLat = Math.toRadians(to.latitude);
                double toLng = Math.toRadians(to.longitude);
                double cosFromLat = Math.cos(fromLat);
                double cosToLat = Math.cos(toLat);
                double angle = this.computeAngleBetween(fromLat, fromLng, toLat, toLng);
                double sinAngle = Math.sin(angle);
                // Points that coincide, or are nearly opposite, give a sine near zero; returning
                // from avoids dividing by it, and the marker stays put.
                if (sinAngle < 1.0E-6D) {
                    return from;
                } else {
                    // Spherical linear weights: a fraction of 0 gives a=1 and b=0, which returns
                    // from.
                    double a = Math.sin((1.0F - fraction) * angle) / sinAngle;
                    double b = Math.sin(fraction * angle) / sinAngle;
                    // Blends the two unit vectors in Cartesian form, then atan2 turns the result
                    // back into latitude and longitude.
                    double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
                    double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
                    double z = a * Math.sin(fromLat) + b * Math.sin(toLat);
                    double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
                    double lng = Math.atan2(y, x);
                    return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
                }
            }

            /**
             * Central angle in radians by the haversine formula: two equator points 90 degrees
             * apart give sqrt(0.5), asin of that is pi/4, and doubled it is pi/2.
             */
            private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
                double dLat = fromLat - toLat;
                double dLng = fromLng - toLng;
                return 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2.0D), 2.0D) + Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin(dLng / 2.0D), 2.0D)));
            }
        }
    }
}
