/*
 * Holds one business record that Gson fills from JSON keys, and that can be passed between Android
 * components as a Parcelable. The raw fields are mostly server strings. The getters below turn
 * them into usable values: the name split on a slash, tax and times parsed to whole numbers,
 * shipping set to "0" when free, and the header path prefixed with the base URL. The dishes list
 * feeds the total price.
 */
package com.melterel.Networking.Models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.melterel.network.models.NewMenuDish
import com.melterel.utilities.Consts
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Business(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("open")
    var isOpen: Boolean = false,

    @SerializedName("isBusy")
    var isBusy: Boolean = false,

    @SerializedName("headerurl")
    var headerurl: String = "",

    @SerializedName("minimum")
    var minimum: String = "",

    @SerializedName("shipping")
    var _shipping: String = "",

    @SerializedName("buscategories")
    var businessCategories: String = "",

    @SerializedName("deliverytime")
    var deliverytime: String? = null,

    @SerializedName("pickuptime")
    var pickuptime: String? = null,

    @SerializedName("opentime")
    var opentime: String? = null,

    @SerializedName("closetime")
    var closetime: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("isTawseel")
    var isTawseel: Boolean = false,

    @SerializedName("discountoffer")
    var isDiscountOffer: Boolean = false,

    @SerializedName("discountrate")
    var discountRate: String? = null,

    @SerializedName("offertype")
    var offerType: String? = null,

    @SerializedName("offerrate")
    var offerRate: String? = null,

    @SerializedName("offerminshop")
    var offerMinimum: Int = 0,

    @SerializedName("promooffer")
    var isPromoOffer: Boolean = false,

    @SerializedName("promotype")
    var promoType: Int = 0,

    @SerializedName("promorate")
    var promoRate: String? = null,

    @SerializedName("promominmum")
    var promoMinimum: String? = null,

    @SerializedName("promocode")
    var promoCode: String? = null,

    @SerializedName("melterel_is_payer")
    var isMelterelPayer: Boolean = false,

    @SerializedName("isNew")
    var isNew: Boolean = false,

    @SerializedName("tax")
    var tax: String? = null,

    @SerializedName("rank")
    var rank: Float = 0f,

    @SerializedName("can_rank")
    var canRank: Boolean = false
) : Parcelable {

    // City, reorder and dishes are declared in the class body, not the constructor, so Parcelize
    // does not write them into the parcel.
    @SerializedName("city")
    var city: String? = null

    @SerializedName("reorder")
    @get:JvmName("isReorder") var reorder: Boolean = false

    @SerializedName("dishes")
    var dishes = listOf<NewMenuDish>()

    fun showRanking() : Boolean {
        // A rank of exactly 0 hides the ranking.
        return rank != 0f
    }

    fun getPrimaryName(): String? {
        // For "A / B" the split gives ["A ", " B"]. The primary name keeps its trailing space,
        // only the secondary is trimmed, and any segments after the second are ignored.
        val names = name.split("/")
        return if (names.size >= 2) names[0] else name
    }

    fun getSecondaryName(): String? {
        val names = name.split("/")
        return if (names.size >= 2) names[1].trim { it <= ' ' } else null
    }

    // Sums each dish's own total, so an empty dishes list gives 0.
    fun getTotalPrice(): Int {
        var totalPrice = 0
        for (dish: NewMenuDish in dishes)
            totalPrice += dish.getTotal()
        return totalPrice
    }

    fun hasTax(): Boolean {
        return getTaxPercentage() > 0
    }

    fun getTaxPercentage(): Int {
        // "15" gives 15. Null, blank or fractional text such as "15.5" gives 0, so hasTax is then
        // false.
        return tax?.toIntOrNull() ?: 0
    }

    // The minimum comes from pickuptime and the maximum from deliverytime.
    val minDelivery: Int get() {
        return parseHourToMinutes(pickuptime)
    }

    val maxDelivery: Int get() {
        return parseHourToMinutes(deliverytime)
    }

    // Converts an "hours:minutes" string into a total number of minutes.
    fun parseHourToMinutes(hour: String?): Int {
        if (hour.isNullOrEmpty()) {
            return 0
        }

        val hourMinute = hour.split(":")
        // For "1:30" the result is 60 + 30 = 90. A lone "45" is read as hours, giving 2700. A
        // non-numeric part throws NumberFormatException.
        val hours = if (hourMinute.isNotEmpty()) hourMinute[0].toInt() else 0
        var minute = if (hourMinute.size > 1) hourMinute[1].toInt() else 0
        minute += hours * 60
        return minute
    }

    fun getFormattedDiscount() : String {
        // Offer type "1" gives "10%". Any other type gives "10 " followed by the currency, and
        // null fields print as "null".
        return if (offerType == "1") {
            "$offerRate%"
        } else {
            "$offerRate $currency"
        }
    }

    fun getHeaderUrl(): String {
        return Consts.BASE_URL + headerurl
    }

    fun getBusinessCategoryIds(): List<String> {
        // The categories field must hold a JSON array of strings, such as ["3","7"].
        return Gson().fromJson<List<String>>(businessCategories, object : TypeToken<List<String>>() {}.type)
    }

    val shipping: String get() {
        // Empty text and "0.00" both become "0", which makes isFreeShipping true. Other zero forms
        // such as "0.0" pass through unchanged.
        return if (_shipping.isNotEmpty() && _shipping != "0.00") _shipping else "0"
    }

    val isFreeShipping: Boolean get() {
        return shipping == "0"
    }
}
