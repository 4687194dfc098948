package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

/**
 * The logged-in user, kept in Hawk under "USER".
 */
data class User(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("phone") var phone: String = ""
)
