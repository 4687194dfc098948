/*
 * Displays one active order passed in the intent, filling the driver, phone and address rows and a
 * dish list, and lets the partner mark the order ready. The ready request is sent with a dialog;
 * on success it shows a toast and closes the screen.
 */
package com.melterel.partner

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Response.BaseResponse
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityCallDriverBinding
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.models.ActiveOrder
import com.melterel.network.requests.OrderReadyRequest

class CallDriverActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityCallDriverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityCallDriverBinding>(this, R.layout.activity_call_driver)
        setSupportActionBar(findViewById<Toolbar>(com.melterel.R.id.toolbar))

        // Both the ORDER and BUSINESS_ID extras are required; the !! makes onCreate throw if
        // either is missing.
        val order = intent.getParcelableExtra<ActiveOrder>("ORDER")!!
        val businessId = intent.getStringExtra("BUSINESS_ID")!!

        binding.activeOrder = order

        // The included rows are nullable in the binding; if one is absent, its apply block is
        // skipped and that row stays unfilled.
        binding.driverName?.apply {
            name.text = order.driverName
            icon.setImageResource(R.drawable.ic_order_driver_name)
        }

        binding.driverPhone?.apply {
            name.text = order.driverMobile
            icon.setImageResource(R.drawable.ic_order_driver_phone)
        }

        binding.address?.apply {
            name.text = order.address
            icon.setImageResource(R.drawable.ic_order_location)
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(this@CallDriverActivity)
            adapter = RestActiveOrderDishesRVAdapter(order.dishes)
        }

        // Each tap builds and starts a new request for this business id and order id. The activity
        // finishes only after a successful response, so after a failure it stays open for another
        // try.
        binding.orderReady.setOnClickListener {
            RequestBuilderV2<BaseResponse>(this)
                .dialog()
                .createCall {
                    it.create(RestMenuInterface::class.java).orderReady(OrderReadyRequest(businessId, order.id))
                }
                .setSuccessListener {
                    Toast.makeText(this, R.string.driver_notified, Toast.LENGTH_SHORT).show()
                    this@CallDriverActivity.finish()
                }
                .startRequest()
        }

    }
}
