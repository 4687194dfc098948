/*
 * Holds one option group of a dish as Gson reads it from JSON, and is parcelable so it can travel
 * between Android components. Each Item carries its own selected flag; validate counts the
 * selected items against the group's bounds, and title appends their names to the group name.
 */
package com.melterel.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DishOption(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("items")
    var items: List<Item> = listOf(),
    @SerializedName("colour")
    var colour: String = "",
    @SerializedName("max_options")
    var maxOptions: String? = null,
    @SerializedName("min_options")
    var minOptions: String? = null
) : Parcelable {
    val isCheck: Boolean get() = type == "checkbox"
    val isRadio get() = type == "radio"
    fun validate(): Boolean {
        // Bounds arrive as strings: a missing or non-numeric minimum becomes 0 and a missing or
        // non-numeric maximum becomes Int.MAX_VALUE, so min "1", max null and two selected items
        // passes.
        val min = if (minOptions != null) minOptions?.toIntOrNull() ?: 0 else 0
        val max = if (maxOptions != null) maxOptions?.toIntOrNull() ?: Int.MAX_VALUE else Int.MAX_VALUE
        val itemSelectedSize = (items.count { it.isSelected })
        return (min <= itemSelectedSize) && (max >= itemSelectedSize)
    }
    val title: String get() {
        val selectedNames = items.asSequence().filter { x ->
            x.isSelected
        }.map { x ->
            x.name
        }.toList()
        return if (selectedNames.isEmpty()) {
            name
        } else {
            // For name "Sauce" with "Mayo" and "Ketchup" selected, this gives "Sauce\n(Mayo,
            // Ketchup)".
            name + "\n" + "(" + (selectedNames.joinToString(", ")) + ")"
        }
    }
    @Parcelize
    data class Item(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("price")
        var price: String = "",
        @SerializedName("currency")
        var currency: String = "",
        @SerializedName("selected")
        var isSelected: Boolean = false
    ) : Parcelable
}
