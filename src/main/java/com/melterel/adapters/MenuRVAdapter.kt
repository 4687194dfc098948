/*
 * Shows menu categories in a RecyclerView, binds each one to the item_menu data-binding layout,
 * and opens BusinessDishActivity when a row is tapped. Each ViewHolder binds to its view when it
 * is created and listens for its own clicks. On a click it takes the category at its current
 * layout position from the same list the adapter counts and binds from. It sends that category,
 * the business and the reorder flag as intent extras.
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
import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.BusinessDishActivity
import com.melterel.databinding.ItemMenuBinding
import com.melterel.network.models.NewMenuCategory

/**
 * Every row shares the business and the reorder flag, and they are only passed on to the screen
 * that is launched.
 */
class MenuRVAdapter(
    val menus: List<NewMenuCategory>,
    val business: Business,
    val reorder: Boolean
) : RecyclerView.Adapter<MenuRVAdapter.ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        val itemView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_menu, viewGroup, false)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setBinding(menus[position])
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        /**
         * This is null when the view's layout is not a data-binding layout, so every use goes
         * through a safe call.
         */
        var binding: ItemMenuBinding? = DataBindingUtil.bind(v)

        init {
            binding?.root?.setOnClickListener(this)
        }

        fun setBinding(menu: NewMenuCategory?) {
            binding?.menu = menu
            // Applies the new category at once, so a recycled row does not briefly show the
            // previous item's data.
            binding?.executePendingBindings()
        }

        override fun onClick(v: View) {
            v.context?.let { context ->
                val intent = Intent(context, BusinessDishActivity::class.java)
                    .putExtra("BUSINESS", business)
                    .putExtra("CATEGORY", menus[layoutPosition])
                    .putExtra("RE_ORDER", reorder)

                // From Lollipop on, the tapped row's menu image is the shared element under the
                // name "CATEGORY_TRANSITION"; older versions start the activity with no
                // transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            context as Activity,
                            binding?.menuImage!!,
                            "CATEGORY_TRANSITION"
                        )
                    ActivityCompat.startActivity(context, intent, options.toBundle())
                } else
                    context.startActivity(intent)
            }
        }
    }
}
