/*
 * Retrofit POST endpoints for business lists, menus and reminders. Each sends its request object
 * as the body and returns an unexecuted Call, and most result types are nullable, so a caller may
 * get no parsed body.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.AllBusinessesResponse
import com.melterel.Networking.Response.RestListResponse
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.requests.GetBusinessRemindersRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.requests.base.BusinessesRequest
import com.melterel.network.response.NewBusinessMenuResponse
import com.melterel.network.response.RestRemindersResponse
import com.melterel.utilities.Tools

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface BusinessInterface {
    @POST("api/v1/rest_list")
    fun getRestBusinesses(@Body request: BaseRequest): Call<RestListResponse?>

    @POST("api/v1/businessItems")
    fun getBusinessMenu(@Body request: BusinessMenuRequest): Call<NewBusinessMenuResponse?>

    /**
     * Takes the same BusinessesRequest as getAllBusinesses but uses a different path and adds no
     * timestamp query.
     */
    @POST("api/v1/rest_business")
    fun getAllRestBusinesses(@Body request: BusinessesRequest): Call<AllBusinessesResponse?>

    /**
     * timeStamp defaults to Tools.getURLCacheDate(), which is evaluated again on each Kotlin call
     * and appended as the timestamp query parameter, so calls with different values hit different
     * URLs.
     */
    @POST("api/v1/business")
    fun getAllBusinesses(@Body request: BusinessesRequest, @Query("timestamp") timeStamp: String = Tools.getURLCacheDate()): Call<AllBusinessesResponse?>

    @POST("api/v1/RestReminders")
    fun getReminders(@Body request: GetBusinessRemindersRequest): Call<RestRemindersResponse?>
}
