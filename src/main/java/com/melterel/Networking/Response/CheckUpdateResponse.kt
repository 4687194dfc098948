/*
 * Maps an update-check reply whose last_update object carries version, notes, forced flag and
 * download url, and can be passed through a Parcel; lastUpdate stays null when the reply lacks it.
 */
package com.melterel.Networking.Response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

class CheckUpdateResponse : BaseResponse() {

    @SerializedName("last_update")
    var lastUpdate: LastUpdate? = null

    @Parcelize
    data class LastUpdate(
        @SerializedName("version")
        var version: String? = null,

        @SerializedName("notes")
        var notes: String? = null,

        @SerializedName("forced")
        var isForced : Boolean = false,

        @SerializedName("url")
        var url : String? = null
    ) : Parcelable

}
