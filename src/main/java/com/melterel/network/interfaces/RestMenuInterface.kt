/*
 * Retrofit POST endpoints for a business partner: reading and setting open status and menu
 * settings, listing active orders and marking one ready. Both getters take a BusinessIdRequest,
 * while each setter and the order calls take their own request types. Every method returns an
 * unexecuted Call.
 */
package com.melterel.network.interfaces

import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.GetMenuSettingsResponse
import com.melterel.network.requests.ActiveOrdersRequest
import com.melterel.network.requests.BusinessIdRequest
import com.melterel.network.requests.OrderReadyRequest
import com.melterel.network.requests.RestOpenCloseRequest
import com.melterel.network.requests.SetMenuSettingsRequest
import com.melterel.network.response.ActiveOrdersResponse
import com.melterel.network.response.BusinessStatusResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RestMenuInterface {
    @POST("api/v1/setBusinessStatus")
    fun setBusinessStatus(@Body req: RestOpenCloseRequest): Call<BaseResponse?>

    @POST("api/v1/getBusinessStatus")
    fun getBusinessStatus(@Body req: BusinessIdRequest): Call<BusinessStatusResponse?>

    @POST("api/v1/setMenu")
    fun setMenuSettings(@Body req: SetMenuSettingsRequest): Call<BaseResponse?>

    @POST("api/v1/getMenu")
    fun getMenuSettings(@Body req: BusinessIdRequest): Call<GetMenuSettingsResponse?>

    /**
     * The partner/ paths declare non-null result types, unlike the nullable status and menu calls
     * above.
     */
    @POST("api/v1/partner/activeOrders")
    fun getActiveOrders(@Body req: ActiveOrdersRequest): Call<ActiveOrdersResponse>

    @POST("api/v1/partner/orderReady")
    fun orderReady(@Body req: OrderReadyRequest): Call<BaseResponse>

}
