/*
 * Shows a location's dishes in a three-column grid, with a search box in the toolbar. onCreate
 * uses the dishes in the DISHES intent extra when it is present. Otherwise loadData fetches the
 * menu settings of the location stored under SELECTED_REST and flattens its categories into one
 * list. Both paths end in populateDishes, which builds a RestDishesRVAdapter and attaches it to
 * the list. The search listeners pass queries to that adapter once it exists.
 */
package com.melterel.partner

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Models.RestDish
import com.melterel.Networking.Response.GetMenuSettingsResponse
import com.melterel.activities.base.BackActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.BusinessIdRequest

class MenuSettingsDishActivity : BackActivity() {
    /**
     * Set by populateDishes. Until then the search callbacks skip it through safe calls.
     */
    var adapter: RestDishesRVAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_settings_dish)

        setSupportActionBar(findViewById<View>(com.melterel.R.id.toolbar) as Toolbar)

        // Use the dishes passed by the caller, otherwise fetch the whole menu
        val dishes = intent.getParcelableArrayListExtra<RestDish>("DISHES")

        // Any non-null extra skips the network request, even an empty list, which then shows an
        // empty grid.
        if (dishes != null) {
            populateDishes(dishes)
            return
        }

        loadData()
    }

    private fun loadData() {
        val rest: Location? = Hawk.get("SELECTED_REST")
        // No request is made without a stored location id, so the grid never gets an adapter.
        if (rest?.id == null)
            return

        val request = RequestBuilder.init(this)
            .dialog()

        request.build()
            .create(RestMenuInterface::class.java)
            .getMenuSettings(BusinessIdRequest(rest.id!!))
            .enqueue(object : RequestCallback<GetMenuSettingsResponse>(request) {
                override fun onSuccess(response: GetMenuSettingsResponse?) {
                    if (response?.categories == null)
                        return

                    // Dishes are collected category by category in response order. For example,
                    // categories holding 2 and 3 dishes give a list of 5, with the first
                    // category's dishes first.
                    val dishes: MutableList<RestDish> = mutableListOf()

                    for (cat in response.categories!!)
                        dishes.addAll(cat.dishes)

                    populateDishes(dishes)
                }
            })
    }

    /**
     * Each call replaces any earlier adapter. With 3 columns, 5 dishes fill one row of 3 and a
     * second row of 2.
     */
    fun populateDishes(dishes: List<RestDish>){
        adapter = RestDishesRVAdapter(dishes)
        findViewById<RecyclerView>(com.melterel.R.id.list).layoutManager =
            GridLayoutManager(this@MenuSettingsDishActivity, 3)
        findViewById<RecyclerView>(com.melterel.R.id.list).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_rest, menu)
        val menuItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = menuItem.getActionView() as SearchView
        val txtSearch: EditText = searchView.findViewById(R.id.search_src_text)
        txtSearch.setTextColor(ContextCompat.getColor(this, R.color.md_black_1000))
        txtSearch.setHintTextColor(ContextCompat.getColor(this, R.color.md_grey_700))
        txtSearch.setHint(R.string.enter_the_rest_name_here)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each text change goes to the adapter's search, and closing the search view passes
            // null. Returning false keeps the SearchView's default handling.
            override fun onQueryTextChange(newText: String): Boolean {
                adapter?.search(newText)
                return false
            }

        })
        searchView.setOnCloseListener {
            adapter?.search(null)
            false
        }
        return super.onCreateOptionsMenu(menu)

    }
}
