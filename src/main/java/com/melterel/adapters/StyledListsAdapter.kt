/*
 * Lists ListItemStyled entries as text rows from item_text and reports taps through an optional
 * callback. Each holder sets its click listener once, when it is created. It looks up the item by
 * layout position at click time, so a recycled holder reports the row it currently shows.
 */
package com.melterel.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melterel.R
import com.melterel.utilities.ListItemStyled

class StyledListsAdapter(
    val items: List<ListItemStyled>,
    private var callback: ((ListItemStyled) -> Unit)?
) : RecyclerView.Adapter<StyledListsAdapter.ViewHolder>() {


    /* This called by the recycler view to create a view holder when ever it needs */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_text, viewGroup, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setBinding(items[position])

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {

        init {
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callback?.invoke(items[layoutPosition])
                }
            })
        }

        fun setBinding(listObject: ListItemStyled) {
            // Looks up the TextView on every bind and shows only the item's name.
            v.findViewById<TextView>(R.id.message).text = listObject.name
        }

    }

}
