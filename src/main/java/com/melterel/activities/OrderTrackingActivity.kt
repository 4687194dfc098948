/*
 * Shows the progress of the user's pending order. onCreate binds the layout and toolbar, then
 * loadData asks the server for pending orders through a dialog-mode request and hands the first
 * returned order to fillView. fillView marks each of three stages (accepted, driver arrived and
 * dispatched) from its own flag, fills in the stage time and reveals the call-driver or
 * map-tracking button.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.R
import com.melterel.activities.base.BackActivity
import com.melterel.databinding.ActivityOrderTrackingBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.TrackOrderRequest
import com.melterel.utilities.Tools

import io.welbelia.LocationServicesAbstraction.LSA

class OrderTrackingActivity : BackActivity() {

    private lateinit var binding: ActivityOrderTrackingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_tracking)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        loadData()
    }

    private fun loadData() {
        val request = RequestBuilder.init(this).dialog()

        request.build()
            .create(TrackOrderInterface::class.java)
            .trackOrder(TrackOrderRequest("TrackPendingOrders"))
            .enqueue(object : RequestCallback<TrackOrderResponse>(request) {
                override fun onSuccess(body: TrackOrderResponse) {
                    // A null or empty list leaves the screen in its initial state; with, say,
                    // three orders only index 0 is shown.
                    if (body.orders.isNullOrEmpty().not()) {
                        body.orders?.get(0)?.let { fillView(it) }
                    }
                }
            })
    }

    private fun fillView(order: TrackOrderResponse.Orders) {
        supportActionBar?.title = order.restName

        binding.orderNumber.text = getString(R.string.order_number_placeholder, order.orderNo)

        // Each stage is tested on its own flag, so a response with isOrderOut true and isAccepted
        // false marks the dispatch step while the accepted step keeps its initial look.
        if (order.isAccepted) {
            changeStatus(binding.orderAcceptedStatus)
            binding.orderAcceptedAt.text = order.acceptedAtFormatted
        }

        if (order.didDriverArrive) {
            changeStatus(binding.divider1)
            changeStatus(binding.orderDriverArrivedStatus)
            binding.orderDriverArrivedAt.text = order.driverReachedRestAtFormatted
            binding.callDriver.visibility = View.VISIBLE

            // The listener captures this order's mobile number, so the call goes to the number
            // from the response that filled the screen.
            binding.callDriver.setOnClickListener {
                Tools.callPhone(this, order.mobile)
            }
        }

        if (order.isOrderOut) {
            changeStatus(binding.divider2)
            changeStatus(binding.orderDispatchStatus)
            binding.orderDispatchAt.text = order.pickedUpAtFormatted
            binding.trackOrder.visibility = View.VISIBLE

            binding.trackOrder.setOnClickListener {
                // Google services are checked first, so a device reporting both opens the GMS map;
                // the intent carries no extras.
                when {
                    LSA.isGoogle(this) -> startActivity(Intent(this, OrderTrackingMapGMSActivity::class.java))
                    LSA.isHuawei(this) -> startActivity(Intent(this, OrderTrackingMapHMSActivity::class.java))
                    else -> Toast.makeText(this, "Sorry, this device is not supported", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Kotlin picks between these overloads by the argument's declared type: an ImageView gets the
     * reached-status icon, and any other View gets the black background.
     */
    private fun changeStatus(view: ImageView) = view.setImageResource(R.drawable.ic_order_status_accepted)

    private fun changeStatus(view: View) = view.setBackgroundResource(R.color.md_black_1000)
}
