/*
 * Maps a menu-settings reply to its categories, defaulting to an empty list.
 */
package com.melterel.Networking.Response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Models.RestCategory

data class GetMenuSettingsResponse(

    @SerializedName("categories")
    var categories: List<RestCategory> = emptyList()
) : BaseResponse() {

}
