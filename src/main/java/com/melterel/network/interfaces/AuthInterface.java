/*
 * Declares the authentication endpoints: JSON-body calls for registration, logout and number
 * change, and form-encoded calls for requesting and verifying a code. The paths have no leading
 * slash, so they resolve under the path of the Retrofit base URL.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.AuthResponse;
import com.melterel.Networking.Response.BaseResponse;
import com.melterel.Networking.Response.RegisterResponse;
import com.melterel.network.requests.ChangeNumberRequest;
import com.melterel.network.requests.ChangeNumberVerificationRequest;
import com.melterel.network.requests.LogoutRequest;
import com.melterel.network.requests.RegisterRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthInterface {
    @POST("ionicapp/register.php")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    @POST("ionicapp/register_rest.php")
    Call<RegisterResponse> registerRest(@Body RegisterRequest request);

    @POST("ionicapp/logout.php")
    Call<BaseResponse> logout(@Body LogoutRequest request);

    /**
     * Both number-change calls post to the same script; only the request body type tells them
     * apart.
     */
    @POST("ionicapp/change_number_new.php")
    Call<BaseResponse> changeNumberRequest(@Body ChangeNumberRequest request);

    @POST("ionicapp/change_number_new.php")
    Call<BaseResponse> changeNumberVerification(@Body ChangeNumberVerificationRequest request);

    /**
     * Sent as application/x-www-form-urlencoded fields rather than JSON; the boolean rest goes as
     * the text true or false under rest_order.
     */
    @FormUrlEncoded
    @POST("m_api/v1/requestcode/index_country.php")
    public Call<AuthResponse> requestCode(@Field("name") String name,
                                   @Field("msisdn") String msisdn,
                                   @Field("device_info") String device_info,
                                   @Field("hash") String hash,
                                   @Field("uuid") String uuid,
                                   @Field("country_id") String country_id,
                                   @Field("lang") String lang,
                                   @Field("rest_order") boolean rest);

    @FormUrlEncoded
    @POST("m_api/v1/verify/index_new.php")
    public Call<AuthResponse> verifyCode(@Field("msisdn") String msisdn,
                                         @Field("pin") String pin,
                                         @Field("hash") String hash);
}
