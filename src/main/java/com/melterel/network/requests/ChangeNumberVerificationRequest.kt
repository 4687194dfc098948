/*
 * Extends the number-change body with a PIN and a login flag that defaults to "1".
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName

class ChangeNumberVerificationRequest(
    @SerializedName("pin") val pin: String = "",
    @SerializedName("login") val login: String = "1",
    oldNumber: String,
    newNumber: String
) : ChangeNumberRequest(oldNumber = oldNumber, newNumber = newNumber)
