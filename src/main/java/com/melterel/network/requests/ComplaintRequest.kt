/*
 * Request body that sends a single complaint string under the JSON key "complaint".
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest

class ComplaintRequest(@SerializedName("complaint") val complaint: String) : BaseRequest()
