/*
 * Carries a device id, an is_playerid value and a kind, each passed through as a string unchanged
 * with no defaults or checks.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class OneSignalRequest extends BaseRequest{

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("is_playerid")
    private String isPlayerid;
    @SerializedName("kind")
    private String kind;

    public OneSignalRequest(String deviceId, String isPlayerid, String kind) {
        this.deviceId = deviceId;
        this.isPlayerid = isPlayerid;
        this.kind = kind;
    }
}
