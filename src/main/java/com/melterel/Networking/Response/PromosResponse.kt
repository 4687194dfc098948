/*
 * Wraps the discounts array as a list of PromoResponse entries.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName

class PromosResponse(
    @SerializedName("discounts") val discounts: List<PromoResponse> = emptyList()
) : BaseResponse()
