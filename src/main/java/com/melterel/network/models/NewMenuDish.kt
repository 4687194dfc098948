/*
 * Models a menu dish that Gson fills from JSON, that can be parcelled, and that is exposed to data
 * binding. Prices are computed when read: getPrice adds the dish price to the selected extras, and
 * getTotal multiplies that by quantity. The getters never read the stored price fields, which only
 * setters and copies write. Copies deep-copy extras so each copy keeps its own selections, and the
 * pruned copy keeps only selected extras, with prices fixed at copy time.
 */
package com.melterel.network.models

import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import com.melterel.BR
import kotlinx.android.parcel.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class NewMenuDish(
    val uniqueHash: String = "",
    @SerializedName("id")
    var id: String ="",
    @SerializedName("name")
    var name: String ="",
    @SerializedName("category")
    var category: Int=0,
    @SerializedName("dish_price")
    var dishPrice: String ="",          // Original dish price
    @SerializedName("currency")
    var currency: String ="",
    @SerializedName("description")
    var description: String ="",
    @SerializedName("image")
    var image: String ="",
    @SerializedName("quantity")
    var quantity: Int =0,               // The default quantity
    @SerializedName("extras")
    var extras: List<DishOption>? = null,
    ) : BaseObservable(), Parcelable {
    @SerializedName("comments")
    var comments: String? = null

    /**
     * Only written by setExtrasPrice. getExtrasPrice recomputes instead of reading it, so this
     * value matters only when the object is serialized.
     */
    @SerializedName("extras_price")
    private var extrasPrice: Int = 0    // Price of extras

    @SerializedName("price")
    private var price: Int = 0          // Single item price

    @SerializedName("total")
    private var total: Int = 0          // Total price

    // Stands for quantity itself, which Gson sets after the constructor has run
    private var _quantity: Int
        /**
         * Renamed on the JVM because the default accessor names would clash with get_quantity and
         * set_quantity declared below.
         */
        @JvmName("readQuantity") get() = quantity
        @JvmName("writeQuantity") set(value) { quantity = value }
    fun setExtrasPrice(value: Int) {
        extrasPrice = value
    }

    fun getExtrasPrice(): Int {
        // Each selected item's price is parsed as a float and rounded, and unparseable prices
        // count as 0. For example, selected "2.5" and "abc" sum to 3. Null extras give 0.
        return extras?.sumOf { option ->
            option.items.filter { it.isSelected }.sumOf { it.price.toFloatOrNull()?.roundToInt() ?: 0 }
        } ?: 0
    }




    fun setPrice(value: Int) {
        price = value
    }

    fun getPrice(): Int{
        // The dish price is truncated, unlike extras, which are rounded: "9.99" plus extras of 3
        // gives 12.
        return (dishPrice.toFloatOrNull()?.toInt() ?: 0) + getExtrasPrice()
    }


    @Bindable
    fun get_quantity(): Int = _quantity

    fun set_quantity(value: Int) {
        _quantity = value
        quantity = value // Keep sync if needed
        // Binding ids for _quantity and total
        notifyPropertyChanged(BR._quantity)
        // total is also notified because getTotal depends on quantity.
        notifyPropertyChanged(BR.total)
    }

    fun setTotal(value: Int) {
        total = value
    }



    @Bindable
    fun getTotal(): Int {
        // For example, quantity 2 at price 12 gives 24.
        return _quantity * getPrice()
    }

    fun getAllExtrasText(): String? {
        // Returns null when extras is null, and an empty string when there are no items.
        return extras?.flatMap { it.items }?.joinToString(", ") { it.name }
    }

    fun getSelectedExtrasText(): String? {
        return extras?.flatMap { it.items }?.filter { it.isSelected }?.joinToString(", ") { it.name }
    }



    fun increment() {
        set_quantity(_quantity + 1)
    }

    /**
     * Has no floor, so a quantity of 0 becomes -1.
     */
    fun decrement() {
        set_quantity(_quantity - 1)
    }

    fun shouldShowDescription(): Boolean {
        return description.length > 0
    }
    fun shouldShowOptions(): Boolean {
        return extras?.isNotEmpty() == true
    }

    fun copyWithUniqueHash(hash: String): NewMenuDish {
        val copied = copy(
            uniqueHash = hash,
            extras = extras?.map { option ->
                option.copy(
                    items = option.items.map { item ->
                        item.copy() // independent states
                    }
                )
            }
        )
        // comments is a body property, which copy() does not carry over, so it is set by hand.
        // total is also fixed from this dish.
        copied.set_quantity(this._quantity)
        copied.comments = this.comments
        copied.total = this.getTotal()
        return copied
    }

    fun getDishWithPrunedExtras(): NewMenuDish {
        val copied = this.copyWithUniqueHash(this.uniqueHash)

        // Keep only selected items and drop options left empty
        copied.extras?.forEach { option ->
            option.items = option.items.filter { it.isSelected }
        }
        // The forEach above changes only the copy's options, since copyWithUniqueHash created them
        // fresh. Options left with no selected items are dropped here.
        copied.extras = copied.extras?.filter { it.items.isNotEmpty() }

        // Ensure prices are up-to-date
        copied.setExtrasPrice(this.getExtrasPrice())
        // Prices are read from this dish, which gives the same result because pruning removes only
        // unselected items.
        copied.setPrice(this.getPrice())
        copied.setTotal(this.getTotal())

        return copied
    }



}
