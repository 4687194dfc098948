/*
 * Shows business categories as colour-cycled cards in a RecyclerView, keeping at most one category
 * selected at a time. A tap clears every category's selection flag, marks the tapped one, reports
 * it to the caller's listener and rebinds the whole list. Binding reads each category's selection
 * flag to set the card's elevation, so the click handler and setBinding share state through the
 * category objects themselves.
 */
package com.melterel.adapters

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.R
import com.melterel.databinding.ItemCategoryBinding
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.Tools

class BusinessCategoryRVAdapter(val categories: List<BusinessCategory>, val clickListener: (BusinessCategory) -> Unit) : RecyclerView.Adapter<BusinessCategoryRVAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding: ItemCategoryBinding? = DataBindingUtil.bind(v)

        /**
         * Five background colours, paired by index with the five text colours below, so each
         * card's text colour goes with its background.
         */
        private val bgColors: List<Int> = listOf(
                Color.parseColor("#e53935"),
                Color.parseColor("#EE964B"),
                Color.parseColor("#F4D35E"),
                Color.parseColor("#EBEBD3"),
                Color.parseColor("#083D77"))

        private val textColors: List<Int> = listOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#000000"),
                Color.parseColor("#000000"),
                Color.parseColor("#000000"),
                Color.parseColor("#FFFFFF"))

        init {
            // Only the tapped category stays selected
            binding?.root?.setOnClickListener {
                // Selection is stored on the shared category objects, so the flags persist across
                // rebinds.
                categories.forEach { it.isSelected = false }
                categories[layoutPosition].isSelected = true
                clickListener(categories[layoutPosition])
                // A full rebind is needed because the previously selected card, anywhere in the
                // list, must also drop its elevation.
                notifyDataSetChanged()
            }
        }

        fun setBinding(category: BusinessCategory) {
            // Recounts the businesses for this category on every bind and writes the count back
            // onto the model.
            category.childrenCount = BusinessesUtils.getBusinesses(category.id).size
            binding?.category = category
            // The colour pair cycles with position: position 7 gives 7 % 5 = 2, the third pair.
            binding?.title?.setTextColor(textColors[layoutPosition % textColors.size])
            binding?.contentCard?.setCardBackgroundColor(bgColors[layoutPosition % bgColors.size])
            binding?.contentCard?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    // Selected cards get 6 passed through Tools.toDP and all others get 0, so only
                    // the tapped card appears raised.
                    it.elevation = Tools.toDP(it.context, if (category.isSelected) 6f else 0f)
                else
                    it.setCardElevation(Tools.toDP(it.context, if (category.isSelected) 6f else 0f))
            }
            binding?.executePendingBindings()
        }
    }
}
