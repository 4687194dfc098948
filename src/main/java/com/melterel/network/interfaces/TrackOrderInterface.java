/*
 * Both methods post the same request to one tracking script and parse the reply into two different
 * response types, so each caller reads only the fields its own type declares.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.CheckOrdersResponse;
import com.melterel.Networking.Response.TrackOrderResponse;
import com.melterel.network.requests.TrackOrderRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackOrderInterface {
    @POST("ionicapp/track_order.php")
    public Call<TrackOrderResponse> trackOrder(@Body TrackOrderRequest request);

    @POST("ionicapp/track_order.php")
    public Call<CheckOrdersResponse> checkOrder(@Body TrackOrderRequest request);
}
