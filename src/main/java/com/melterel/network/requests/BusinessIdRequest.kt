/*
 * Request body whose only field is a required business id, sent as "businessid".
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class BusinessIdRequest(
    @SerializedName("businessid") val businessId: String
) : BaseRequest()
