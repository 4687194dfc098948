/*
 * Declares the order endpoints: placing a regular or a rest order, the last-step call and the two
 * order-history lists; each pair shares a request type and differs only in the script it posts to.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.Networking.Response.OrderHistoryResponse;
import com.melterel.Networking.Response.PlaceOrderResponse;
import com.melterel.network.requests.LastStepRequest;
import com.melterel.network.requests.OrderHistoryRequest;
import com.melterel.network.requests.PlaceOrderRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderInterface {
    @POST("ionicapp/placeorder_extras.php")
    Call<PlaceOrderResponse> placeOrder(@Body PlaceOrderRequest request);

    @POST("ionicapp/placeorder_rest_extras.php")
    Call<PlaceOrderResponse> placeRestOrder(@Body PlaceOrderRequest request);

    /**
     * This path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL.
     */
    @POST("/api/v1/lastStep")
    Call<BaseResponse> lastStep(@Body LastStepRequest request);

    @POST("ionicapp/myorder_new.php")
    Call<OrderHistoryResponse> getOrderHistory(@Body OrderHistoryRequest request);

    @POST("ionicapp/myorder_rest_new.php")
    Call<OrderHistoryResponse> getOrderHistoryRest(@Body OrderHistoryRequest request);
}
