/*
 * Retrofit POST endpoints for ads and access: each sends its request object as the serialized body
 * and returns a Call that the caller must execute or enqueue.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.PlaceOrderResponse
import com.melterel.network.requests.AccessRequest
import com.melterel.network.requests.CityRequest
import com.melterel.network.requests.HomeAdsRequest
import com.melterel.network.response.HomeAdsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AdsInterface {
    @POST("ionicapp/get_ads_new.php")
    fun getAds(@Body request: CityRequest): Call<PlaceOrderResponse?>
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the relative paths beside it.
     */
    @POST("/api/v1/access")
    fun access(@Body request: AccessRequest): Call<BaseResponse?>

    @POST("api/v1/popup")
    fun getHomeAds(@Body request: HomeAdsRequest): Call<HomeAdsResponse>
}
