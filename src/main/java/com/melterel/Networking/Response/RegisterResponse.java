/*
 * Gson-parsed registration reply carrying the user id, city, a message and three enable flags.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends BaseResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("city")
    private String city;

    @SerializedName("message")
    private String message;

    /**
     * All three enable flags default to false when their keys are absent, so a missing key reads
     * as disabled.
     */
    @SerializedName("enable_order")
    private boolean enableOrder;

    @SerializedName("enable_edit")
    private boolean enableEdit;

    @SerializedName("enable_close")
    private boolean enableClose;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters among these reply classes.
     */
    public boolean getEnableOrder() {
        return enableOrder;
    }

    public boolean getEnableEdit() {
        return enableEdit;
    }

    public boolean getEnableClose() {
        return enableClose;
    }
}
