/*
 * Lists active orders in data-bound rows. Tapping a row opens CallDriverActivity, passing that
 * order and the adapter's businessId as intent extras.
 */
package com.melterel.partner

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.melterel.databinding.ItemActiveOrderBinding
import com.melterel.network.models.ActiveOrder

class RestActiveOrdersRVAdapter(val activeOrders: List<ActiveOrder>, val businessId: String) :
    RecyclerView.Adapter<RestActiveOrdersRVAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_active_order, parent, false)
        return CategoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setBinding(activeOrders[position])
    }

    override fun getItemCount(): Int {
        return activeOrders.size
    }

    /**
     * Declared inner so that the click listener can read the enclosing adapter's activeOrders and
     * businessId.
     */
    inner class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemActiveOrderBinding

        init {
            this.binding = DataBindingUtil.bind(v)!!
            // The listener is attached once per holder and reads layoutPosition at tap time. A
            // recycled row therefore opens the order it currently shows, not the one it was
            // created for.
            v.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, CallDriverActivity::class.java)
                        .putExtra("ORDER", activeOrders[layoutPosition])
                        .putExtra("BUSINESS_ID", businessId)
                )
            }
        }

        fun setBinding(activeOrder: ActiveOrder) {
            binding.activeOrder = activeOrder
            binding.executePendingBindings()
        }
    }
}
