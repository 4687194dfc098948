/*
 * Gathers the location, upgrade, popup, wallet and referral sections of one server reply into a
 * single Parcelable object. Popups reuse HomeAdsResponse.Message, and the JSON keys "upgrade" and
 * "linkshare" fill update and referral.
 */
package com.melterel.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melterel.Networking.Response.CheckUpdateResponse
import com.melterel.Networking.Response.WalletResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OneInfo(
    @SerializedName("location")
    val location: LocationInfo = LocationInfo(),
    @SerializedName("upgrade")
    val update: CheckUpdateResponse.LastUpdate? = null,
    @SerializedName("popups")
    val popups: MutableList<HomeAdsResponse.Message>? = null,
    @SerializedName("wallet")
    val wallet: WalletResponse? = null,
    @SerializedName("linkshare")
    val referral: ReferralResponse? = null,
    @SerializedName("TrackPendingOrders")
    val trackPendingOrders: Boolean = false,
    var manual: Boolean = false,
    val error: Boolean = false,
) : Parcelable
