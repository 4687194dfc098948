/*
 * Single Retrofit POST that fetches the wallet. Its body defaults to a fresh BaseRequest() when a
 * Kotlin caller passes none.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.WalletResponse
import com.melterel.network.requests.base.BaseRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletInterface {
    @POST("api/v1/getWallet")
    fun getWallet(@Body request: BaseRequest = BaseRequest()): Call<WalletResponse>
}
