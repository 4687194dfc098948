/*
 * Loads the signed-in user's order history once when the screen is created and shows the returned
 * orders in a list. The request carries the user id from Tools.getUser(), and Prefs.isRest()
 * chooses between two endpoints that take the same request. The list only gets its layout manager
 * and adapter in the success callback, via fillData.
 */
package com.melterel.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melterel.Networking.Models.Order;
import com.melterel.Networking.Response.OrderHistoryResponse;
import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.adapters.OrderRVAdapter;
import com.melterel.databinding.ActivityOrderHistoryBinding;
import com.melterel.network.RequestBuilder;
import com.melterel.network.RequestCallback;
import com.melterel.network.interfaces.OrderInterface;
import com.melterel.network.requests.OrderHistoryRequest;
import com.melterel.utilities.Prefs;
import com.melterel.utilities.Tools;

import java.util.List;

import retrofit2.Call;

public class OrderHistoryActivity extends FullScreenBackActivity {

    ActivityOrderHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_history);

        setSupportActionBar(binding.included.toolbar);

        loadOrders();
    }


    private void loadOrders() {
        // This one builder creates the service and is also handed to the RequestCallback below, so
        // the request and its callback share the dialog setting.
        RequestBuilder requestBuilder = RequestBuilder.init(this).dialog();

        OrderInterface orderInterface = requestBuilder.build().create(OrderInterface.class);
        OrderHistoryRequest request = new OrderHistoryRequest(Tools.getUser().getId());
        Call<OrderHistoryResponse> orderHistoryResponseCall;
        // The same request body goes to either getOrderHistory or getOrderHistoryRest; only the
        // endpoint differs.
        if (!Prefs.isRest()) {
            orderHistoryResponseCall = orderInterface.getOrderHistory(request);
        } else {
            orderHistoryResponseCall = orderInterface.getOrderHistoryRest(request);
        }

        orderHistoryResponseCall.enqueue(new RequestCallback<OrderHistoryResponse>(requestBuilder) {
            @Override
            public void onSuccess(OrderHistoryResponse response) {
                // The list is filled only from this success path.
                fillData(response.getOrders());
            }
        });
    }

    /**
     * Each call sets a new adapter, replacing any list shown before.
     */
    private void fillData(List<Order> orders) {
        binding.list.setLayoutManager(new LinearLayoutManager(OrderHistoryActivity.this));
        binding.list.setAdapter(new OrderRVAdapter(orders));

    }
}
