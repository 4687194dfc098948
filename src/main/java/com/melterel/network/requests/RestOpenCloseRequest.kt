/*
 * Holds a business open/close update whose fields Gson writes under the lowercase JSON keys shown.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class RestOpenCloseRequest(
    @SerializedName("businessid") val businessId: String,
    @SerializedName("updatetype") val updateType: String,
    @SerializedName("autoenable") val autoEnable: Int? = null
) : BaseRequest() {
    /**
     * Fixed strings for the update type; autoEnable is left null unless a caller passes it.
     */
    companion object {
        const val OPEN = "enable"
        const val CLOSE = "disable"
    }
}
