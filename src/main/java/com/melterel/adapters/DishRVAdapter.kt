/*
 * Lists menu dishes and opens AddToCartActivity for the tapped dish. The adapter holds the full
 * list and a displayed list. filter() replaces the displayed list, and click handling reads from
 * that same displayed list, so a tap always matches what is on screen.
 */
package com.melterel.adapters

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.activities.AddToCartActivity
import com.melterel.databinding.ItemDishBinding
import com.melterel.network.models.NewMenuDish

class DishRVAdapter(private val allDishes: MutableList<NewMenuDish>) : RecyclerView.Adapter<DishRVAdapter.ViewHolder>() {
    /**
     * Starts as the same list instance as allDishes, not a copy.
     */
    private var dishes: MutableList<NewMenuDish> = allDishes
    fun filter(query: String?) {
        // A null or whitespace-only query restores the full list.
        if (query.isNullOrBlank()) {
            dishes = allDishes
        } else {
            dishes = allDishes.filter {
                // Matching is a case-insensitive substring test on the trimmed query, so " Pa "
                // matches "Pasta". A dish with a null name throws here.
                it.name!!.toLowerCase().contains(query.toLowerCase().trim())
            }.toMutableList()
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dish, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int {
        return dishes.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var binding: ItemDishBinding? = DataBindingUtil.bind(v)

        init {
            binding?.root?.setOnClickListener(this)
        }

        fun setBinding(dish: NewMenuDish) {
            binding?.dish = dish
            binding?.executePendingBindings()
        }

        override fun onClick(v: View) {
            val context = binding!!.root.context
            // Uses the filtered list, so the position maps to the visible dish.
            val dish: NewMenuDish = dishes[layoutPosition]
            val intent = Intent(context, AddToCartActivity::class.java)
            intent.putExtra("DISH", dish)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A shared-element transition on the dish image needs the context to be an
                // Activity. The transition name comes from a string resource.
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, binding!!.image,
                        context.getString(R.string.IMAGE_TRANSITION))
                ActivityCompat.startActivity(context, intent, activityOptions.toBundle())
            } else context.startActivity(intent)
        }
    }
}
