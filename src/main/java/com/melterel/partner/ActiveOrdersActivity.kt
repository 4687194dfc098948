/*
 * Shows the active orders of one business. The id comes from the BUSINESS_ID intent extra, and
 * when it is present a request is sent through RequestBuilderV2 with a dialog. If the extra is
 * missing, no request is made and the list stays empty.
 */
package com.melterel.partner

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melterel.activities.base.BackActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.ActiveOrdersRequest
import com.melterel.network.response.ActiveOrdersResponse

class ActiveOrdersActivity : BackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_orders)
        setSupportActionBar(findViewById<Toolbar>(com.melterel.R.id.toolbar))

        intent.getStringExtra("BUSINESS_ID")?.let {
            loadActiveOrders(it)
        }
    }

    private fun loadActiveOrders(businessId: String) {
        RequestBuilderV2<ActiveOrdersResponse>(this)
            .dialog()
            .createCall {
                it.create(RestMenuInterface::class.java).getActiveOrders(ActiveOrdersRequest(businessId))
            }
            .setSuccessListener {
                // The layout manager and adapter are set only once the response arrives, so the
                // list has no adapter until then. The business id is passed to the adapter along
                // with the orders.
                findViewById<RecyclerView>(com.melterel.R.id.list).layoutManager = LinearLayoutManager(this)
                findViewById<RecyclerView>(com.melterel.R.id.list).adapter = RestActiveOrdersRVAdapter(it.activeOrders, businessId)
            }
            .startRequest()
    }
}
