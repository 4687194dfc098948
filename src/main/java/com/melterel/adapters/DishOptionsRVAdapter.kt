/*
 * Lists dish options as tinted cards and can flag the ones that fail their own validation. The
 * `validate` flag starts false, so no warnings show until validate() finds a failing option.
 * update() swaps in new options and clears the flag, so warnings from an earlier check do not
 * carry over.
 */
package com.melterel.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.network.models.DishOption

class DishOptionsRVAdapter(var items: List<DishOption>, val clickListener: (DishOption) -> Unit) : RecyclerView.Adapter<DishOptionsRVAdapter.ViewHolder>() {

    /**
     * Once true, setBinding shows a warning icon on every option whose validate() fails.
     */
    private var validate = false
    fun update(newItems: List<DishOption>) {
        items = newItems
        validate = false
        notifyDataSetChanged()
    }

    /**
     * Stops at the first failing option and returns false, turning on warnings for all rows. When
     * every option passes, or the list is empty, it returns true and leaves the flag unchanged.
     */
    fun validate(): Boolean {
        items.forEach {
            if (!it.validate()){
                validate = true
                notifyDataSetChanged()
                return false
            }
        }

        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dish_option, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {

        init {
            v.setOnClickListener{
                clickListener(items[layoutPosition])
            }
        }

        @SuppressLint("Range")
        fun setBinding(option: DishOption) {
            // Color.parseColor throws IllegalArgumentException if the colour string cannot be
            // parsed.
            val color = Color.parseColor(option.colour)
            // Keeps the option's RGB at alpha 80 of 255, giving a light tint of the title colour
            // behind the full-strength title.
            val backgroundColor = Color.argb(80, Color.red(color), Color.green(color), Color.blue(color))
            v.findViewById<CardView>(R.id.dishOptionContainer).setCardBackgroundColor(backgroundColor)
            v.findViewById<TextView>(R.id.dishOptionTitle).text = option.title
            v.findViewById<TextView>(R.id.dishOptionTitle).setTextColor(color)
            v.findViewById<ImageView>(R.id.warningImage).visibility = if (validate&& !option.validate()) View.VISIBLE else View.GONE
        }
    }
}
