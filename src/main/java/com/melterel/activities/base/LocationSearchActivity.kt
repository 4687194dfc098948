/*
 * The base for the pickers. onCreate sets up the list and asks the subclass for locations. Once
 * they arrive, it attaches the adapter and connects the search box to the adapter's filter.
 */
package com.melterel.activities.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.melterel.Networking.Models.Location
import com.melterel.R
import com.melterel.adapters.LocationRVAdapter
import com.melterel.databinding.ActivityListSearchBinding
import com.melterel.exts.setOnTextChangedListener

/**
 * A searchable list of locations. A tap returns the pick as extra "LOCATION" (LocationRVAdapter).
 */
abstract class LocationSearchActivity : BaseActivity() {
    lateinit var binding: ActivityListSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_search)
        binding.list.layoutManager = LinearLayoutManager(this)
        // The callback may fire at once (saved data) or later (a network answer); until it fires,
        // the list is empty and typing in the search box does nothing.
        loadLocations { locations ->
            val adapter = LocationRVAdapter(locations)
            binding.list.adapter = adapter
            binding.search.setOnTextChangedListener { adapter.search(it) }
        }
    }

    /**
     * The callback touches views, so subclasses must invoke it on the main thread.
     */
    abstract fun loadLocations(callback: (List<Location>) -> Unit)
}
