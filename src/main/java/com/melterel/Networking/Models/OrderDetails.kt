/*
 * Holds one order as parsed from JSON by Gson and derives display values from the raw fields on
 * each read. status turns the orderStatus and deliveryStatus codes into one of the companion
 * constants, and statusText turns that constant into an Arabic label. The four private timestamp
 * fields are set as raw text by Gson or by their setters. Their getters reformat them through
 * getTime into a 12-hour clock time.
 */
package com.melterel.Networking.Models

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderDetails {
    @SerializedName("OrderNo")
    var orderNo: String? = null

    @SerializedName("TotalAmount")
    var totalAmount = 0

    @SerializedName("discountprice")
    var discountPrice: String? = null

    @SerializedName("OrderDate")
    var orderDate: String? = null

    @SerializedName("AreaName")
    var areaName: String? = null

    @SerializedName("RestName")
    var restName: String? = null

    @SerializedName("RestPhone")
    var restPhone: String? = null

    @SerializedName("OrderStatus")
    var orderStatus: String? = null

    @SerializedName("DeliveryStatus")
    var deliveryStatus: String? = null

    @SerializedName("CustomerName")
    var customerName: String? = null

    @SerializedName("CustomerMobile")
    var customerMobile: String? = null

    @SerializedName("latitude")
    var latitude = 0.0

    @SerializedName("longitude")
    var longitude = 0.0

    @SerializedName("Driver_ID")
    var driverID: String? = null

    @SerializedName("Driver_Name")
    var driverName: String? = null

    @SerializedName("deliveryfee")
    var deliveryFee: String? = null

    @SerializedName("previousorders")
    var previousOrders: String? = null

    /**
     * Gson fills these private fields by reflection; code outside the class sees them only through
     * the formatting getters below.
     */
    @SerializedName("claimed_at")
    private var claimedAt: String? = null

    @SerializedName("picked_at")
    private var pickedAt: String? = null

    @SerializedName("drivereachedrest_at")
    private var driverReachedAt: String? = null

    @SerializedName("accepted_time")
    private var acceptedTime: String? = null

    @SerializedName("TotalBeforeDiscount")
    var totalBeforeDiscount = 0

    @SerializedName("buyer_location")
    var isBuyerLocation = false

    // Derived from the order and delivery status codes; the stored value is not read back
    var status = UNKNOWN
        get() {
            // orderStatus "25" or "0" decides the result whatever deliveryStatus holds; "7" also
            // needs deliveryStatus "1", "7" or "2". For example "7" with "3", or any other
            // orderStatus, falls through to UNKNOWN.
            if (orderStatus != null && orderStatus == "25")
                return AVAILABLE
            else if (orderStatus != null && orderStatus == "0")
                return PENDING_REST
            else if (orderStatus != null && orderStatus == "7" && deliveryStatus != null && deliveryStatus == "1")
                return PENDING_DRIVER
            else if (orderStatus != null && orderStatus == "7" && deliveryStatus != null && deliveryStatus == "7")
                return PENDING_PICKUP
            else if (orderStatus != null && orderStatus == "7" && deliveryStatus != null && deliveryStatus == "2")
                return PENDING_DELIVERY
            return UNKNOWN
        }

    val statusText: String
        get() {
            // Each status constant gets a fixed label, and UNKNOWN falls to the else label; ALL
            // never reaches here, because status never returns it.
            return when (status) {
                AVAILABLE -> "متوفر"
                PENDING_REST -> "بإنتظار قبول المطعم"
                PENDING_PICKUP -> "لم يستلم من المطعم"
                PENDING_DELIVERY -> "في الطريق الى الزبون"
                PENDING_DRIVER -> "بأنتظار وصول السائق للمطعم"
                else -> "حالة غير معروفة"
            }
        }

    fun getClaimedAt(): String? {
        // A null timestamp stays null. Otherwise only the time of day is kept, so a value whose
        // time part is 13:05:07 comes back as 01:05 PM.
        return if (claimedAt != null) getTime(claimedAt!!) else null
    }

    fun setClaimedAt(claimedAt: String?) {
        // The setters store the text unchanged; it is reformatted only when read through the
        // getter.
        this.claimedAt = claimedAt
    }

    fun getPickedAt(): String? {
        return if (pickedAt != null) getTime(pickedAt!!) else null
    }

    fun setPickedAt(pickedAt: String?) {
        this.pickedAt = pickedAt
    }

    fun getDriverReachedAt(): String? {
        return if (driverReachedAt != null) getTime(driverReachedAt!!) else null
    }

    fun setDriverReachedAt(driverReachedAt: String?) {
        this.driverReachedAt = driverReachedAt
    }

    fun getAcceptedTime(): String? {
        return if (acceptedTime != null) getTime(acceptedTime!!) else null
    }

    fun setAcceptedTime(acceptedTime: String?) {
        this.acceptedTime = acceptedTime
    }

    private fun getTime(timeStamp: String): String {
        val date: Date

        // The input must match "yyyy-MM-dd HH:mm:ss"; text in any other shape makes parse throw
        // ParseException, and that exception propagates out of the getter that called this.
        date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(timeStamp)
        // Locale.ENGLISH keeps the AM/PM marker in English whatever the device locale is.
        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        return sdf.format(date)
    }

    /**
     * status returns the codes -1, 0, 1, 2, 3 and 4; ALL (-2) is declared here but the status
     * getter never produces it.
     */
    companion object {
        const val PENDING_REST = 1
        const val PENDING_PICKUP = 2
        const val PENDING_DELIVERY = 3
        const val UNKNOWN = -1
        const val AVAILABLE = 0
        const val PENDING_DRIVER = 4
        const val ALL = -2
    }
}
