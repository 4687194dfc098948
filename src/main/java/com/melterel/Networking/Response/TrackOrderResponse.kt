/*
 * Holds a Gson-parsed order-tracking reply as a list of orders. Each order keeps raw string fields
 * from the server. Getters turn those strings into a numeric stage, stage checks, a localized
 * label, coordinates, clock times and elapsed minutes. Nothing is cached, so every read recomputes
 * from the current field values.
 */
package com.melterel.Networking.Response

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.melterel.R
import java.util.Date
import java.util.Locale

class TrackOrderResponse : BaseResponse() {

    @SerializedName("orders")
    val orders : List<Orders>? = null

    class Orders{

        @SerializedName("OrderNo")
        var orderNo : String? = null

        @SerializedName("RestName")
        var restName : String? = null

        @SerializedName("accepted_time")
        var acceptedAt : String? = null

        @SerializedName("picked_time")
        var pickedUpAt : String? = null

        @SerializedName("lastseen")
        var lastseen : String? = null

        @SerializedName("drivereachedrest_time")
        var driverReachedRestAt : String? = null

        @SerializedName("order_status")
        var orderStatus : String? = null

        @SerializedName("lat")
        private var latText : String? = null
        @SerializedName("lng")
        private var lngText : String? = null

        /**
         * Coordinates arrive as text; a missing or non-numeric value reads as 0.0 rather than
         * null.
         */
        val lat get() = latText?.toDoubleOrNull() ?: 0.0
        val lng get() = lngText?.toDoubleOrNull() ?: 0.0

        @SerializedName("mobile")
        var mobile : String? = null

        companion object {
            const val ORDER_ACCEPTED = 1
            const val DRIVER_ARRIVED = 2
            const val OUT_FOR_DELIVERY = 3
        }

        /**
         * 1 - "accepted"
         * 2 - Driver Arrived
         * 3 - "picked"
         */
        val status: Int get() {
            // The status text names the timestamp key of the latest stage, e.g. "picked_time"
            // gives 3; any other value, including null, gives -1.
            return when(orderStatus){
                "accepted_time" -> ORDER_ACCEPTED
                "drivereachedrest_time" -> DRIVER_ARRIVED
                "picked_time" -> OUT_FOR_DELIVERY
                else -> -1
            }
        }

        fun getStatusFormatted(context: Context): String {
            return when(status){
                ORDER_ACCEPTED -> context.getString(R.string.order_accepted)
                DRIVER_ARRIVED -> context.getString(R.string.driver_at_restaurant)
                OUT_FOR_DELIVERY -> context.getString(R.string.out_for_delivery)
                else -> ""
            }
        }

        /**
         * Stages are cumulative, so a later stage implies the earlier ones: at 3 all three checks
         * are true, at -1 none are.
         */
        val isAccepted get() = status == ORDER_ACCEPTED || status == DRIVER_ARRIVED || status == OUT_FOR_DELIVERY

        val didDriverArrive get() = status == DRIVER_ARRIVED || status == OUT_FOR_DELIVERY

        val isOrderOut get() = status == OUT_FOR_DELIVERY

        private fun getTime(value: String): String {
            // Parsing uses the device default time zone; text not matching the pattern throws
            // ParseException.
            val date: Date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value)
            return java.text.SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date)
        }

        /**
         * @return time formatted as hh:mm a or empty string
         */
        val acceptedAtFormatted: String get() = acceptedAt?.let { getTime(it) } ?: ""
        val  pickedUpAtFormatted : String get() = pickedUpAt?.let { getTime(it) } ?: ""
        val  driverReachedRestAtFormatted : String get() = driverReachedRestAt?.let { getTime(it) } ?: ""

        private fun getMinutesSince(value: String): String{
            val date: Date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value)

            // Integer division truncates to whole minutes, e.g. 150 seconds elapsed gives "2"; the
            // result is measured against the current clock on each read.
            return ((Date().time - date.time) / 60000).toString()
        }

        /**
         * @return minutes since the order was accepted or empty string
         */
        val estimation: String
            get() {
                return acceptedAt?.let { getMinutesSince(it) } ?: ""
            }
    }

}
