/*
 * Maps a server payload into two flat lists, dishes and categories, each empty rather than null
 * when its key is missing.
 */
package com.melterel.network.response

import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse

data class RestRemindersResponse (
    @SerializedName("dishes")
    var dishes: List<Dish> = emptyList(),
    @SerializedName("categories")
    var categories: List<Category> = emptyList()
): BaseResponse() {

    /**
     * Each Dish field is a var with a default, so Gson can build the object with the no-arg
     * constructor and then set the fields; enabled stays false unless the payload sends it.
     */
    data class Dish (
        @SerializedName("business")
        var business: Int = 0,
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("category")
        var category: Int = 0,
        @SerializedName("name_lang")
        var nameLang: String = "",
        @SerializedName("enabled")
        var enabled: Boolean = false
    )

    /**
     * Has the same fields as Dish except category, and its integer fields default to 0.
     */
    data class Category (
        @SerializedName("business")
        var business: Int = 0,
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name_lang")
        var nameLang: String = "",
        @SerializedName("enabled")
        var enabled: Boolean = false
    )

}
