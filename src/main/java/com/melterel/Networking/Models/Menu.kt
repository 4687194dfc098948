/*
 * Gson shape of one menu item; any key missing from the JSON leaves its field null.
 */
package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

data class Menu(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("category") var category: String? = null
)
