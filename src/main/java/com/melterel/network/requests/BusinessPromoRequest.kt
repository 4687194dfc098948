/*
 * Request body sending a required business id under the key "business_id".
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class BusinessPromoRequest(
        @SerializedName("business_id") val businessID: String) : BaseRequest()
