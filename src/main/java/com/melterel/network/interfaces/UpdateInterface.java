/*
 * Declares a single update check whose path starts with a slash, so it resolves from the host
 * root.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.CheckUpdateResponse;
import com.melterel.network.requests.CheckUpdateRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpdateInterface {
    @POST("/api/v1/updates")
    Call<CheckUpdateResponse> checkUpdates(@Body CheckUpdateRequest request);
}
