/*
 * Retrofit POST endpoints for referral link codes: one fetches a code as ReferralResponse and the
 * other reports a code as used. Both take a BaseRequest body.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.ReferralResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReferalInterface {
    @POST("api/v1/getLinkCode")
    fun getReferalCode(@Body request: BaseRequest): Call<ReferralResponse>

    @POST("api/v1/usedLinkCode")
    fun usedLinkCode(@Body request: BaseRequest): Call<BaseResponse?>
}
