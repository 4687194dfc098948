/*
 * Shows the menu categories of the location stored under the Hawk key SELECTED_REST in a vertical
 * list, with a search box in the toolbar. onCreate sets the layout and the toolbar, then sends one
 * menu-settings request. When that request returns categories, a RestCatsRVAdapter is built and
 * attached to the list. The options menu connects the search view to that adapter, so a query has
 * no effect until the response has set the adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.GetMenuSettingsResponse
import com.melterel.activities.base.BackActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.RestMenuInterface
import com.melterel.network.requests.BusinessIdRequest

class MenuSettingsActivity : BackActivity() {
    /**
     * Null until the menu request succeeds. The search listeners reach it through safe calls, so a
     * query typed before then is ignored.
     */
    var adapter: RestCatsRVAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_settings)

        // Must come after setContentView, because the toolbar is looked up in the layout that call
        // sets.
        setSupportActionBar(findViewById<View>(com.melterel.R.id.toolbar) as Toolbar)

        loadMenu()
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
        // Each text change is passed to the adapter's search. Both callbacks return false, which
        // leaves the SearchView's own handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter?.search(newText)
                return false
            }

        })
        // Closing the search passes null to the adapter's search. Returning false lets the view
        // carry on with its default close handling.
        searchView.setOnCloseListener {
            adapter?.search(null)
            false
        }
        return super.onCreateOptionsMenu(menu)

    }

    private fun loadMenu() {
        // Without a stored location id no request is made, and the list never gets an adapter.
        val rest: Location? = Hawk.get("SELECTED_REST")
        if (rest?.id == null)
            return

        val request = RequestBuilder.init(this)
            .dialog()

        request.build()
            .create(RestMenuInterface::class.java)
            .getMenuSettings(BusinessIdRequest(rest.id!!))
            .enqueue(object : RequestCallback<GetMenuSettingsResponse>(request) {
                override fun onSuccess(response: GetMenuSettingsResponse?) {
                    // A response without categories leaves the screen unchanged.
                    if (response?.categories == null)
                        return

                    adapter = RestCatsRVAdapter(response.categories!!)
                    findViewById<RecyclerView>(com.melterel.R.id.list).layoutManager =
                        LinearLayoutManager(this@MenuSettingsActivity)
                    findViewById<RecyclerView>(com.melterel.R.id.list).adapter = adapter
                }
            })
    }
}
