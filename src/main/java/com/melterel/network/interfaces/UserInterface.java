/*
 * Declares the user endpoints for fetching user info and posting OneSignal and player-id requests.
 * Every path starts with a slash, so Retrofit resolves them against the host root of the base URL
 * and ignores any path it carries.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.Networking.Response.OneSignalResponse;
import com.melterel.Networking.Response.UserInfoResponse;
import com.melterel.network.requests.OneSignalRequest;
import com.melterel.network.requests.PlayerIDRequest;
import com.melterel.network.requests.UserInfoRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInterface {
    @POST("/ionicapp/userbyid_new.php")
    Call<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    @POST("/ionicapp/gcm_user.php")
    Call<OneSignalResponse> oneSignal(@Body OneSignalRequest request);

    @POST("/api/v1/player_id")
    Call<BaseResponse> sendPlayerID(@Body PlayerIDRequest request);
}
