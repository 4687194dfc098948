/*
 * Retrofit POST endpoints under api/v1/ranking for rating a driver, rating a business and hiding a
 * rating. Each sends its request as the body and returns Call<BaseResponse>.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.HideDriverRatingRequest
import com.melterel.network.requests.SendBusinessRatingRequest
import com.melterel.network.requests.SendDriverRatingRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingInterface {
    @POST("api/v1/ranking/driver")
    fun rateDriver(@Body request: SendDriverRatingRequest): Call<BaseResponse>

    @POST("api/v1/ranking/business")
    fun rateBusiness(@Body request: SendBusinessRatingRequest): Call<BaseResponse>

    @POST("api/v1/ranking/hide")
    fun hideRating(@Body request: HideDriverRatingRequest): Call<BaseResponse>
}
