/*
 * Single Retrofit POST that sends a BaseRequest to the language-change path and returns an
 * unexecuted Call with a nullable body.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.base.BaseRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GeneralInterface {
    @POST("api/v1/ChangeLanguage")
    fun changeLanguage(@Body req: BaseRequest): Call<BaseResponse?>
}
