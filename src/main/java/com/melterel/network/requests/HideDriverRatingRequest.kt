/*
 * Request body naming a business for the driver-rating call. Country defaults to the id from
 * getPermaCountry and is null when that returns null.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

class HideDriverRatingRequest(
        @SerializedName("business") var business: String,
        @SerializedName("country") var country: String? = LocationUtils.getPermaCountry()?.id
) : BaseRequest()
