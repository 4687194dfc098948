/*
 * Lists restaurant menu categories, filters them by name and lets the user open a category's
 * dishes or switch a category on or off. search replaces the shown list, and binding, item count
 * and the holders' click listeners all index that list by position. A row click opens
 * MenuSettingsDishActivity with the category's dishes. A switch click sends the new state for the
 * restaurant stored under "SELECTED_REST" and, on success, writes it into the matching category of
 * the full list. Filtering keeps the same objects, so the filtered list sees that write too.
 */
package com.melterel.partner

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Models.RestCategory
import com.melterel.Networking.Response.BaseResponse
import com.melterel.databinding.ItemMenuSettingCategoryBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.SetMenuSettingsRequest

class RestCatsRVAdapter(private val allCategories: List<RestCategory>) :
    RecyclerView.Adapter<RestCatsRVAdapter.CategoryViewHolder>() {

    /**
     * This is the list on screen. It starts as the full list and search replaces it rather than
     * changing it in place.
     */
    private var categories: List<RestCategory> = allCategories

    fun search(query: String?) {
        // Matching is a case-sensitive substring test on the trimmed query: " Sal " becomes "Sal",
        // which matches "Salads" but not "salads". A null, empty or blank query restores the full
        // list.
        categories = if (query != null && query.trim().isNotEmpty()) {
            allCategories.filter { category ->
                category.name.contains(query.trim())
            }
        } else {
            allCategories
        }
        // Any number of rows may have changed, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu_setting_category, parent, false)
        return CategoryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setBinding(categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * The !! makes creating the holder fail if the view yields no data binding.
         */
        var binding: ItemMenuSettingCategoryBinding = DataBindingUtil.bind<ItemMenuSettingCategoryBinding>(v)!!

        init {
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition indexes the filtered categories, so the click acts on the
                    // category the row currently shows.
                    if (categories[layoutPosition].dishes.isNotEmpty()) {
                        // The dishes go in an ArrayList under "DISHES". A category with no dishes
                        // shows a toast instead of opening the screen.
                        view.context.startActivity(
                            Intent(
                                view.context,
                                MenuSettingsDishActivity::class.java
                            ).putExtra(
                                "DISHES",
                                ArrayList(categories[layoutPosition].dishes)
                            )
                        )
                    } else {
                        Toast.makeText(v.context, R.string.unavailable, Toast.LENGTH_SHORT).show()
                    }
                }
            })

            // Sends the new state to the server, then mirrors it in the unfiltered list
            binding.enabledSwitch.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val switch = v as Switch
                    val checked = switch.isChecked
                    // Taken now: by the time the server answers the row may show another category
                    val categoryId = categories[layoutPosition].id
                    val request = RequestBuilder
                        .init(switch.context)
                        .dialog()
                    val restMenuInterface = request
                        .build()
                        .create(RestMenuInterface::class.java)
                    restMenuInterface.setMenuSettings(
                        SetMenuSettingsRequest(
                            Hawk.get<Location>("SELECTED_REST", Location()).id,
                            "category",
                            categoryId.toString(),
                            checked.toString()
                        )
                    )
                        .enqueue(object : RequestCallback<BaseResponse>(request) {
                            override fun onSuccess(body: BaseResponse) {
                                // The category is looked up by id, not by position, because the
                                // filter may have changed before the answer arrives.
                                allCategories.find {
                                    it.id == categoryId
                                }?.enabled = checked
                            }
                        })
                }
            })
        }

        fun setBinding(category: RestCategory) {
            binding.category = category
            // This applies the values at once, so a recycled row does not briefly show its
            // previous category.
            binding.executePendingBindings()
        }

    }
}
