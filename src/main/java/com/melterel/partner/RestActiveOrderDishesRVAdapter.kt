/*
 * Lists the NewMenuDish items of an active order. It inflates item_active_order_dish for each row
 * and hands each dish to that row's data binding.
 */
package com.melterel.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.melterel.databinding.ItemActiveOrderDishBinding
import com.melterel.network.models.NewMenuDish

class RestActiveOrderDishesRVAdapter(val dishes: List<NewMenuDish>) :
    RecyclerView.Adapter<RestActiveOrderDishesRVAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_active_order_dish, parent, false)
        return CategoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int {
        return dishes.size
    }

    /**
     * Binds the row view once, when the holder is created. The non-null assertion turns a missing
     * binding into an exception at that point rather than at bind time.
     */
    class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemActiveOrderDishBinding

        init {
            this.binding = DataBindingUtil.bind(v)!!
        }

        fun setBinding(dish: NewMenuDish) {
            binding.dish = dish
            // Runs the pending binding immediately, so a recycled row shows its new dish within
            // this bind pass.
            binding.executePendingBindings()
        }
    }
}
