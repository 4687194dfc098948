/*
 * A parcelable wallet reply whose balance may arrive in either the wallet or the amount field.
 */
package com.melterel.Networking.Response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WalletResponse(

    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("wallet")
    val wallet: Int = 0,
    @SerializedName("currency")
    val currency: String = ""

): BaseResponse(),Parcelable {

    /**
     * A positive wallet wins; otherwise amount is used, e.g. wallet 0 and amount 50 give 50.
     */
    val value get() = if (wallet > 0) wallet else amount

    val walletWithCurrency get() = "$value $currency"
}
