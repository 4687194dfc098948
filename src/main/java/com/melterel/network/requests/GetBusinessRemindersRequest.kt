/*
 * Request body listing the business ids whose reminders are requested; the list defaults to empty.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class GetBusinessRemindersRequest(
        @SerializedName("businesses") val businesses: List<String> = emptyList()
) : BaseRequest()
