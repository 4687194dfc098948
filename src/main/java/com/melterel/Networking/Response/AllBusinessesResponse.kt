package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory

/**
 * Null categories mean there are no restaurants in the area.
 */
class AllBusinessesResponse(
    @SerializedName("categories") val categories: List<BusinessCategory>? = null,
    @SerializedName("businesses") val businesses: List<Business>? = null,
    @SerializedName("show_free") val isShowFree: Boolean = false
) : BaseResponse()
