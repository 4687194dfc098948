/*
 * Maps a driver record from JSON with Gson, with every field held as nullable text. Availability
 * is stored as the text "t" or "f": setAvailable writes that text and isAvailable() reads it back.
 * latitude and longitude parse the lat and lng text on each read.
 */
package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

class Driver(@SerializedName("id") var id: String? = null,
             @SerializedName("name") var name: String? = null,
             @SerializedName("mobile") var mobile: String? = null,
             @SerializedName("drivergroup") var driverGroup: String? = null,
             @SerializedName("ManagerPhone") var managerPhone: String? = null,
             @SerializedName("Managername") var managerName: String? = null,
             @SerializedName("lastseen") var lastSeen: String? = null,
             @SerializedName("available") var available: String? = null,
             @SerializedName("OrdersCount") var ordersCount: String? = null,
             @SerializedName("TotalDeliveryFee") var totalDeliveryFee: String? = null,
             @SerializedName("CurrentOrders") var currentOrders: String? = null,
             @SerializedName("lat") var lat: String? = null,
             @SerializedName("lng") var lng: String? = null,
             @SerializedName("drivername") var drivername: String? = null,
             @SerializedName("days") var days: String? = null,
             @SerializedName("deliveryfee") var deliveryFee: String? = null,
             @SerializedName("orderscount") var count: String? = null,
             @SerializedName("total") var total: String? = null) {
    private var isAvailable = false

    fun isAvailable(): Boolean {
        // True only when available is exactly "t"; null, "f" or any other text gives false,
        // because Kotlin's String?.equals returns false on a null receiver.
        return available.equals("t")
    }

    fun setAvailable(value: Boolean) {
        isAvailable = value
        // Writing the text as well as the flag is what makes isAvailable() reflect the new value,
        // since that method reads available and not isAvailable.
        available = if (value) "t" else "f"
    }

    var latitude: Double = 0.0
        get() {
            // A null lat reads as 0.0, while text that is not a number throws
            // NumberFormatException; for example "33.5" reads as 33.5.
            return if (lat != null) lat!!.toDouble() else 0.0
        }

    var longitude: Double = 0.0
        get() {
            return if (lng != null) lng!!.toDouble() else 0.0
        }

}
