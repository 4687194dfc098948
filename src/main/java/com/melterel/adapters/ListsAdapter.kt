/*
 * Shows named list items with a search filter and passes tapped items to an optional callback.
 * items and allItems start as the same list. search() points items at a filtered copy or back at
 * the full list.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.databinding.ItemTextBinding
import com.melterel.utilities.ListItem

class ListsAdapter(items: MutableList<ListItem>, private var callback: ((ListItem) -> Unit)?) : RecyclerView.Adapter<ListsAdapter.ViewHolder>() {
    private var items: MutableList<ListItem>? = items
    private var allItems: MutableList<ListItem>? = items
    fun search(query: String?) {
        // Whitespace only decides whether to filter. The untrimmed query is used for matching, so
        // " a" does not match "a".
        items = if (query != null && query.trim { it <= ' ' }.isNotEmpty()) {
            // The match is a case-sensitive substring test, and items with a null name never
            // match.
            allItems?.filter { it.name?.contains(query) == true }?.toMutableList()
        } else allItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setBinding(items!![position])
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: ItemTextBinding? = DataBindingUtil.bind(v)

        fun setBinding(listObject: ListItem) {
            binding?.item = listObject
            binding?.executePendingBindings()
        }

        init {
            binding?.root?.setOnClickListener {
                if (callback != null&&items!=null)
                    // Reads from the current filtered list, so the callback receives the item that
                    // is actually shown at that row.
                    callback!!(items!![layoutPosition])
            }
        }
    }
}
