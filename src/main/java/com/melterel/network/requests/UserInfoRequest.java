/*
 * Wraps one user id, under the JSON key "id", for a user-info request.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class UserInfoRequest extends BaseRequest{

    @SerializedName("id")
    private String id;

    public UserInfoRequest(String userId) {
        this.id = userId;
    }
}
