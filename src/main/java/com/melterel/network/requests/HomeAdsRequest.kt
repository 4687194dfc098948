/*
 * Request body for home ads, keyed by a country that defaults to the stored country id.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.Prefs

class HomeAdsRequest(
        @SerializedName("country") var country: String = Prefs.getCountryID()
) : BaseRequest()
