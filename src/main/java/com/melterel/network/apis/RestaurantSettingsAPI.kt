/*
 * Exposes a business's open or closed state through RestMenuInterface. One call reads the status
 * and reports it as a Boolean. The open and close calls share a private helper that sends an
 * enable or disable request. Every call builds its request through RequestBuilder and answers
 * through RequestCallback's onSuccess.
 */
package com.melterel.network.apis

import com.melterel.activities.base.BaseActivity
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.BusinessIdRequest
import com.melterel.network.requests.RestOpenCloseRequest
import com.melterel.network.response.BusinessStatusResponse

class RestaurantSettingsAPI(val context: BaseActivity) {

    fun getOpenCloseStatus(businessId: String, callback: (Boolean) -> Unit) {
        val request =
            RequestBuilder.init(context)
        request.build().create(RestMenuInterface::class.java).getBusinessStatus(
            BusinessIdRequest(businessId)
        )
            .enqueue(object : RequestCallback<BusinessStatusResponse>(request) {
                override fun onSuccess(body: BusinessStatusResponse?) {
                    body?.let {
                        // Only the exact string "open" counts as open, and any other value gives
                        // false; a null body skips the callback entirely.
                        callback(it.businessStatus == "open")
                    }
                }
            })
    }

    fun closeRestaurant(
        businessId: String,
        autoOpen: Int?,
        callback: () -> Unit
    ) {
        openCloseRestaurant(businessId, autoOpen, false, callback)
    }

    fun openRestaurant(businessId: String, callback: () -> Unit) {
        // Opening always sends a null autoOpen, so only closing can carry one.
        openCloseRestaurant(businessId, null, true, callback)
    }

    private fun openCloseRestaurant(
        businessId: String,
        autoOpen: Int?,
        open: Boolean,
        callback: () -> Unit
    ) {
        // Unlike the status lookup, open and close requests call dialog() on the builder; open is
        // sent as "enable" and close as "disable".
        val request =
            RequestBuilder.init(context).dialog()
        request.build().create(RestMenuInterface::class.java)
            .setBusinessStatus(
                RestOpenCloseRequest(businessId, if (open) "enable" else "disable", autoOpen)
            )
            .enqueue(object : RequestCallback<BaseResponse>(request) {
                override fun onSuccess(body: BaseResponse?) {
                    body?.let {
                        callback()
                    }
                }
            })
    }

}
