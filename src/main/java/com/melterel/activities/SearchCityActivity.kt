/*
 * Feeds the saved city list into the shared location picker.
 */
package com.melterel.activities

import com.melterel.Networking.Models.Location
import com.melterel.activities.base.LocationSearchActivity
import com.melterel.utilities.LocationUtils

/**
 * Picks one of the saved cities.
 */
class SearchCityActivity : LocationSearchActivity() {
    /**
     * When no cities are saved, an empty list is passed, never null.
     */
    override fun loadLocations(callback: (List<Location>) -> Unit) = callback(LocationUtils.getCities() ?: emptyList())
}
