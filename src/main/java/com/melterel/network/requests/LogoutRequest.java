/*
 * Wraps one id, sent under the JSON key "id", for a logout request.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class LogoutRequest extends BaseRequest{

    @SerializedName("id")
    private String id;

    public LogoutRequest(String id) {
        this.id = id;
    }
}
