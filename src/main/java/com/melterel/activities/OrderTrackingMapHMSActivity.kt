/*
 * Polls the track-pending-orders endpoint and draws the courier of the first returned order on a
 * Huawei map, moving a single marker between positions. Three callers start a load: onResume,
 * onMapReady and the posted refresh Runnable. Each load clears any pending refresh before it
 * decides whether to post the next one. The map and the marker start null. A position that arrives
 * before the map is ready updates only the title, and the first position after that creates the
 * marker and zooms in.
 */
package com.melterel.activities

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityTrackOrderMapHmsBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.TrackOrderRequest
import com.melterel.utilities.Tools

/**
 * Huawei twin of OrderTrackingMapGMSActivity: shows the first pending order's courier on the HMS
 * map, polling every 15 seconds while resumed and stopping on onStop.
 */
class OrderTrackingMapHMSActivity : BackActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityTrackOrderMapHmsBinding
    /**
     * Set in onMapReady and null until then, so showMarker draws nothing before the map exists.
     */
    private var map: HuaweiMap? = null
    /**
     * Created from the first position, then reused and moved by animation for every later one.
     */
    private var marker: Marker? = null
    /**
     * Bound to the main looper, so the refresh runs on the UI thread, where the map and views are
     * touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the refresh that is
     * pending.
     */
    private val refresh = Runnable { loadNewLocation() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_order_map_hms)
        // Goes through BackActivity's override, which also turns on the up arrow.
        setSupportActionBar(binding.included?.toolbar)
        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        // Loads at once every time the screen comes back to the front, without waiting for the
        // next scheduled poll.
        loadNewLocation()
    }

    override fun onStop() {
        super.onStop()
        // Cancels any refresh still queued, so no poll runs while the screen is hidden.
        handler.removeCallbacks(refresh)
    }

    override fun onMapReady(map: HuaweiMap) {
        this.map = map
        // Same fixed starting view as the GMS screen, kept until the first position arrives
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(33.327801, 44.408218), 11f))
        loadNewLocation()
    }

    private fun loadNewLocation() {
        Toast.makeText(this, "Refreshing", Toast.LENGTH_LONG).show()
        val request = RequestBuilder.init(this).silent()
        request.build().create(TrackOrderInterface::class.java).trackOrder(TrackOrderRequest("TrackPendingOrders"))
            .enqueue(object : RequestCallback<TrackOrderResponse>(request) {
                override fun onSuccess(response: TrackOrderResponse) {
                    // An empty or null order list leaves the map and the title as they were; only
                    // the first order is ever shown.
                    response.orders?.firstOrNull()?.let { showMarker(it) }
                }
            })
        // The next refresh is scheduled only in the foreground
        handler.removeCallbacks(refresh)
        // Together with the removal just above, this keeps at most one refresh queued, however
        // many callers start a load. The check reads the lifecycle state at the moment of the
        // call. For example, a load at 0 s posts the next for 15 s, and that run posts one for 30
        // s.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) handler.postDelayed(refresh, 15000)
    }

    private fun showMarker(order: TrackOrderResponse.Orders) {
        // The title updates even when the map is not ready yet.
        supportActionBar?.title = order.restName
        // Without a ready map the position is dropped; a later poll brings it again.
        val map = map ?: return
        val latLng = LatLng(order.lat, order.lng)
        // A local copy, so the smart cast holds and the animation listener keeps this exact
        // marker.
        val marker = marker
        if (marker == null) {
            this.marker = map.addMarker(MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(this, R.drawable.ic_map_delivery))))
            // Zooms to level 14 only on the first position; later positions slide the marker and
            // leave the camera where it is.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        } else {
            // Slides the marker to the new position over 3 seconds
            val from = marker.position
            // Starts from wherever the marker stands now, so a new position that arrives mid-slide
            // continues from the current spot.
            ValueAnimator.ofFloat(0f, 1f).setDuration(3000).apply {
                addUpdateListener {
                    val fraction = it.animatedFraction.toDouble()
                    // A linear blend by the fraction. For example, at fraction 0.5, going from
                    // latitude 10 to 12 puts the marker at 11.
                    marker.position = LatLng(from.latitude + (latLng.latitude - from.latitude) * fraction,
                        from.longitude + (latLng.longitude - from.longitude) * fraction)
                }
            }.start()
        }
    }
}
