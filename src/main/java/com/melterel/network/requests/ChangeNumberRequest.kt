/*
 * Request body carrying the old and new phone numbers; country defaults to the stored country id.
 * The class is open so it can be extended.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.Prefs

open class ChangeNumberRequest(
    @SerializedName("msisdn_new") val newNumber: String = "",
    @SerializedName("msisdn_old") val oldNumber: String = "",
    @SerializedName("country") val country:String = Prefs.getCountryID()
) : BaseRequest()
