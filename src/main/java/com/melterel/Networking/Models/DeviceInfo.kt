package com.melterel.Networking.Models

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.melterel.utilities.Tools

/**
 * Device details sent as JSON with the code request; same values as PlaceOrderRequest's buyer.
 */
class DeviceInfo(
    @SerializedName("device_id") val deviceId: String = Tools.getUUID(),
    @SerializedName("manufacturer_name") val manufacturerName: String = Build.MANUFACTURER,
    @SerializedName("device_name") val deviceName: String = Build.MODEL,
    @SerializedName("os") val os: String = "Android",
    @SerializedName("app_version") val appVersion: String = "5.7 (406)"
)
