/*
 * Two Retrofit POSTs send the same OneRequest, one to the start path and one to a backup path.
 * Each adds a timestamp query that defaults to Tools.getURLCacheDate() on each call.
 */
package com.melterel.network.interfaces

import com.melterel.network.requests.OneRequest
import com.melterel.network.response.OneResponse
import com.melterel.utilities.Tools

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SuperInterface {
    @POST("api/v1/start")
    fun oneRequest(@Body request: OneRequest, @Query("timestamp") timeStamp: String = Tools.getURLCacheDate()): Call<OneResponse?>

    @POST("api/v1/start_backup")
    fun oneRequestBackup(@Body request: OneRequest, @Query("timestamp") timeStamp: String = Tools.getURLCacheDate()): Call<OneResponse?>
}
