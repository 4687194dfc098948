/*
 * Models a server reply holding a list of messages, read by Gson through their SerializedName keys
 * and built on BaseResponse.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import kotlinx.android.parcel.Parcelize

data class HomeAdsResponse(
    @SerializedName("messages")
    var messages: List<Message> = emptyList()
): BaseResponse() {
    /**
     * Parcelable, so a single message can be passed on its own; businessId and type stay null when
     * the JSON leaves them out.
     */
    @Parcelize
    data class Message(
        @SerializedName("message")
        var message: String = "",
        @SerializedName("priority")
        var priority: Int = 0,
        @SerializedName("business_id")
        var businessId: Int? = null,
        @SerializedName("type")
        var type: String? = null
    ): Parcelable
}
