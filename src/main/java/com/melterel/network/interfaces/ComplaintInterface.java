/*
 * Declares one endpoint that posts a ComplaintRequest as a JSON body and reads back only the
 * common BaseResponse fields.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.BaseResponse;
import com.melterel.network.requests.ComplaintRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ComplaintInterface {
    @POST("ionicapp/sendemail_complaint_new.php")
    Call<BaseResponse> complaints(@Body ComplaintRequest request);
}
