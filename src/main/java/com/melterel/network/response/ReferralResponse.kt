/*
 * Gson-mapped response holding a code and two promo messages, each an empty string when its key is
 * missing, and Parcelable so it can be put in a Bundle or Intent.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.BaseResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReferralResponse(
    @SerializedName("code") val code: String = "",
    @SerializedName("promoMessage_a") val promoMessageA: String = "",
    @SerializedName("promoMessage_b") val promoMessageB: String = ""
): BaseResponse(), Parcelable
