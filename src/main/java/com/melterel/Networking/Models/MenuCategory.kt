/*
 * Gson shape of a menu category; missing keys stay null.
 */
package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

data class MenuCategory(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null
)
