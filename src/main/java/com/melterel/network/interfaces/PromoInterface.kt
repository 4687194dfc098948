/*
 * Retrofit POST endpoints for coupon offers: one fetches a single offer, one fetches a list, and
 * one fetches a list for one business, each with its request as the body.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.PromoResponse
import com.melterel.Networking.Response.PromosResponse
import com.melterel.network.requests.BusinessPromoRequest
import com.melterel.network.requests.base.BaseRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoInterface {
    @POST("api/v1/CouponOffer")
    fun getPromo(@Body request: BaseRequest): Call<PromoResponse?>

    @POST("api/v1/CouponOffers")
    fun getPromos(@Body request: BaseRequest): Call<PromosResponse?>

    /**
     * Unlike getPromos, the result type here is non-null.
     */
    @POST("api/v1/BusinessCoupons")
    fun getBusinessPromos(@Body request: BusinessPromoRequest): Call<PromosResponse>
}
