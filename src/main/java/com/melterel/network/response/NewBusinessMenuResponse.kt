/*
 * Wraps a menu reply as NewMenuCategory items read from "categories", left as an empty list when
 * the key is missing.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.models.NewMenuCategory

data class NewBusinessMenuResponse(
    @SerializedName("categories")
    var categories: List<NewMenuCategory> = emptyList()
): BaseResponse()
