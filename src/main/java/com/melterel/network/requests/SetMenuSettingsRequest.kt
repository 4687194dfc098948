/*
 * Describes one menu setting change by business, update type, target id and new state.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

/**
 * As a data class, instances with equal fields compare equal.
 */
data class SetMenuSettingsRequest(
    @SerializedName("businessid") var businessId: String,
    @SerializedName("updatetype") var type: String,
    @SerializedName("updateid") var id: String,
    @SerializedName("updatestate") var state: String
) : BaseRequest()
