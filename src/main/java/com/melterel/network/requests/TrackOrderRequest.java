/*
 * Names the server method for a pending-order call; TRACK and CHECK are the two method values
 * defined here for passing to the constructor.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class TrackOrderRequest extends BaseRequest{

    public static final String TRACK = "TrackPendingOrders";
    public static final String CHECK = "CheckPendingOrder";

    @SerializedName("method")
    private String method;

    public TrackOrderRequest(String method) {
        this.method = method;
    }
}
