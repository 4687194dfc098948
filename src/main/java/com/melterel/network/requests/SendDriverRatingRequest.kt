/*
 * Carries a rating with comments for the id under the business key, plus country, for Gson to
 * serialize.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils

/**
 * Without JvmOverloads, Java callers must pass country explicitly.
 */
class SendDriverRatingRequest(

    @SerializedName("business")
    var business : String,

    @SerializedName("rating")
    var rating: Float,

    @SerializedName("comments")
    var comments : String,

    @SerializedName("country")
    var country : String? = LocationUtils.getPermaCountry()?.id

) : BaseRequest()
