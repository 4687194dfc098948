/*
 * Lists a restaurant's dishes, filters them by name and lets the user switch each dish on or off
 * on the server. search replaces the shown dishes list, and binding, item count and the switch
 * listener index that list by position. A switch click sends the restaurant id stored under
 * "SELECTED_REST", the type "dish", the dish id and the new state. On success it sets enabled on
 * the matching dish in allDishes. Filtered entries are the same objects, so they see the change
 * too.
 */
package com.melterel.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Models.RestDish
import com.melterel.Networking.Response.BaseResponse
import com.melterel.databinding.ItemMenuSettingItemBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.SetMenuSettingsRequest

/**
 * allDishes is public and can be reassigned, but doing so does not change the shown list until
 * search is called again.
 */
class RestDishesRVAdapter(var allDishes: List<RestDish>) :
    RecyclerView.Adapter<RestDishesRVAdapter.DishViewHolder>() {

    /**
     * This is the shown list, which search replaces rather than changes in place.
     */
    var dishes: List<RestDish> = allDishes

    fun search(query: String?) {
        // Matching is a case-sensitive substring test on the trimmed query, so "  Pie" matches
        // "Apple Pie" but not "apple pie". A null or blank query shows all dishes.
        dishes = if (query != null && query.trim().isNotEmpty()) {
            allDishes.filter { dish ->
                dish.name.contains(query.trim())
            }
        } else {
            allDishes
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_setting_item, parent, false)
        return DishViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DishViewHolder, position: Int) {
        holder.setBinding(dishes[position])
    }

    override fun getItemCount(): Int {
        return dishes.size
    }

    inner class DishViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * The !! makes creating the holder fail if the view yields no data binding.
         */
        var binding: ItemMenuSettingItemBinding = DataBindingUtil.bind<ItemMenuSettingItemBinding>(v)!!

        init {
            // Sends the new state to the server, then mirrors it in the unfiltered list
            binding.enabledSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val switch = v as Switch
                    val checked = switch.isChecked
                    // layoutPosition indexes the filtered dishes list; the id is taken now, as by
                    // the time the server answers the row may show another dish.
                    val dishId = dishes[layoutPosition].id
                    val request = RequestBuilder
                        .init(switch.context)
                        .dialog()
                    val restMenuInterface = request
                        .build()
                        .create(RestMenuInterface::class.java)
                    restMenuInterface.setMenuSettings(
                        SetMenuSettingsRequest(
                            Hawk.get<Location>("SELECTED_REST", Location()).id,
                            "dish",
                            dishId.toString(),
                            checked.toString()
                        )
                    )
                        .enqueue(object : RequestCallback<BaseResponse>(request) {
                            override fun onSuccess(body: BaseResponse) {
                                // The dish is found by id because the filtered list may have
                                // changed before the server answers.
                                allDishes.find {
                                    it.id == dishId
                                }?.enabled = checked
                            }
                        })
                }
            })
        }

        fun setBinding(dish: RestDish) {
            binding.dish = dish
            // This binds immediately, so a recycled row never briefly shows the previous dish.
            binding.executePendingBindings()
        }

    }
}
