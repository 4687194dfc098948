/*
 * Wraps one Gson-parsed flag, TrackPendingOrders, which is false when the key is absent.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;

public class CheckOrdersResponse extends BaseResponse {

    @SerializedName("TrackPendingOrders")
    private boolean TrackPendingOrders;

    public boolean isTrackPendingOrders() {
        return TrackPendingOrders;
    }

    public void setTrackPendingOrders(boolean trackPendingOrders) {
        // Field and parameter differ only in case, so no this is needed.
        TrackPendingOrders = trackPendingOrders;
    }
}
