/*
 * Lets the user pick a saved city and area before opening the business list, or goes straight to
 * the list when auto-start applies. Choices live in Hawk storage under SAVED_CITY, SAVED_AREA and
 * AREAS, and every change refreshes the on-screen labels through setTexts. A city choice clears
 * the saved area and reloads areas. Fresh city and area lists from API replace the stored entries
 * with matching ids. Wallet and referral drawer items are added only when a USER entry exists.
 */
package com.melterel.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import com.melterel.BuildConfig
import com.melterel.Networking.Models.Location
import com.melterel.R
import com.melterel.activities.base.BaseHomeActivity
import com.melterel.exts.addMenuItem
import com.melterel.network.response.apis.API
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Wallet

class ChooseLocationActivity : BaseHomeActivity() {
    private var cityChooseManually = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds with the REST flag go to the partner home and skip all location setup.
        if (BuildConfig.REST) {
            startActivity(Intent(this, PartnerHomeActivity::class.java))
            finish()
            return
        }

        OneInfo.autoOpen(this) {
            Log.v("ChooseLocationActivity", "autoOpen: $it")
            // AUTO_START defaults to true, so the list opens directly unless the caller passes
            // false or the callback reports false.
            if (intent.getBooleanExtra("AUTO_START", true) && it) {
                loadCities()
                // Open list directly if user already choose his location
                Log.v("ChooseLocationActivity", "starting list")
                startActivity(Intent(this, BusinessListActivity::class.java))
                Log.v("ChooseLocationActivity", "closing this activity")
                finish()
            } else {
                // Reload info before setup if requested
                if (intent.getBooleanExtra("RELOAD_INFO", false)) OneInfo.loadInfo(this) { startSetup() }
                else {
                    startSetup()
                }
            }
        }
    }

    /**
     * Wallet and referral lookups run only for a registered user, meaning a stored USER key.
     */
    private fun startSetup() {
        countryChosen()

        // Only if user is registered
        if (Hawk.contains("USER")) {
            // Get wallet info
            configureWallet()

            // Get Referral Friends info
            configureReferral()
        }
    }

    private fun countryChosen() {

        // Get list of cities
        loadCities()

        // Set saved city and area names
        setTexts()

        // Set select btns listeners
        setListeners()
    }

    /**
     * Besides wiring the buttons, this fetches cities and then the areas of the saved city, so
     * stored names are refreshed from the server.
     */
    private fun setListeners() {

        // Change saved city and areas when locations are updated
        API(this).getCities { list, _ ->
            LocationUtils.saveCities(list)
            changeSavedCity(list)
            LocationUtils.getCity()?.let { city ->
                API(this).getAreas(city.id) { areas, _, _, _ ->
                    LocationUtils.saveAreas(areas)
                    changeSavedArea(areas)
                }
            }
        }

        // Change Saved city
        binding.chooseCity.setOnClickListener {
            // The city picker cannot open until a city list has been stored.
            if (LocationUtils.getCities() != null) startActivityForResult(Intent(this, SearchCityActivity::class.java), REQUEST_CITY)
        }

        // Change Saved Area
        binding.chooseArea.setOnClickListener {
            if (LocationUtils.getAreas() != null) {
                // An area needs a city, so the user is sent to the city picker by simulating its
                // click.
                if (LocationUtils.citySelected()) {
                    startActivityForResult(Intent(this, SearchAreaActivity::class.java), REQUEST_AREA)
                } else {
                    Toast.makeText(this, R.string.choose_city_first, Toast.LENGTH_LONG).show()
                    binding.chooseCity.performClick()
                }
            }
        }

        // Show businesses list
        binding.startSearch.setOnClickListener {
            if (LocationUtils.ready()) {
                startActivity(Intent(this, BusinessListActivity::class.java))
                finish()
            } else {
                Toast.makeText(this, R.string.choose_city_and_area_to_proceed, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("RESULT_CODE", resultCode.toString())
        Log.v("REQUEST_CODE", requestCode.toString())
        // Handle the location returned by the search activity
        if (resultCode == Activity.RESULT_OK) {
            // Both pickers return their choice in the LOCATION extra; a missing extra or a
            // cancelled result changes nothing.
            data?.getParcelableExtra<Location>("LOCATION")?.let {

                // Save which option was selected
                when (requestCode) {

                    // City selected
                    REQUEST_CITY -> {
                        // This flag is later passed to checkArea in loadAreas.
                        cityChooseManually = true
                        CurrentLocation.automatic = false
                        selectCity(it)
                    }

                    // Area Selected
                    REQUEST_AREA -> {
                        CurrentLocation.automatic = false
                        selectArea(it)
                    }
                }
            }
        }
    }

    private fun loadCities() {
        OneInfo.checkCity(this, {
            selectCity(it)
        }, {
            LocationUtils.saveCities(it)
            changeSavedCity(it)
        })
    }

    private fun loadAreas() {
        // Called only from selectCity after SAVED_CITY is written; a null city here throws.
        val city = LocationUtils.getCity()!!
        OneInfo.checkArea(this, city.id, cityChooseManually, { area, _ ->
            CurrentLocation.automatic = true
            selectArea(area)
        }, {
            CurrentLocation.automatic = true
            // Takes the first area that is not a company; if every area is a company, first
            // throws.
            selectArea(it.first { a -> !a.isCompany })
        }, {
            LocationUtils.saveAreas(it)
            changeSavedArea(it)
        })
    }

    private fun configureReferral() {
        OneInfo.checkReferral(this) {
            mDrawer.addMenuItem(R.string.share_application, R.drawable.ic_drawer_referral, 4, null) {
                startActivity(Intent(this, ReferralActivity::class.java)
                    .putExtra("REFERRAL_CODE", it.code)
                    .putExtra("REFERRAL_MESSAGE", it.promoMessageA)
                    .putExtra("REFERRAL_SHARE_MESSAGE", it.promoMessageB))
            }
        }
    }

    private fun configureWallet() {
        OneInfo.checkWallet(this) {
            Wallet.setWallet(it)
            mDrawer.addMenuItem(R.string.wallet, R.drawable.ic_drawer_wallet, 4, it.walletWithCurrency)
        }
    }

    private fun selectArea(location: Location) {
        Log.v("ChooseLocationActivity", "selectArea()")
        Hawk.put("SAVED_AREA", location)
        setTexts()
    }

    /**
     * Clearing AREAS and SAVED_AREA stops an area from the old city staying selected, and
     * loadAreas then fetches areas for the new one.
     */
    private fun selectCity(location: Location) {
        Log.v("ChooseLocationActivity", "selectCity()")
        Hawk.put("SAVED_CITY", location)
        Hawk.delete("AREAS")
        Hawk.delete("SAVED_AREA")
        setTexts()
        loadAreas()
    }

    private fun setTexts() {
        binding.setCity(LocationUtils.getCity()?.name ?: getString(R.string.choose_city))
        binding.setArea(LocationUtils.getArea()?.name ?: getString(R.string.choose_area))
        binding.executePendingBindings()
    }

    /**
     * Replaces the saved city with the entry of the same id from the fresh list, e.g. saved id 7
     * found in the list is overwritten with that entry; if it is absent, the stored city stays as
     * it was.
     */
    private fun changeSavedCity(allCities: List<Location>) {
        LocationUtils.getCity()?.let {
            allCities.firstOrNull { c -> c.id == it.id }?.let {
                Hawk.put("SAVED_CITY", it)
                setTexts()
            }
        }
    }

    private fun changeSavedArea(allAreas: List<Location>) {
        LocationUtils.getArea()?.let {
            allAreas.firstOrNull { a -> a.id == it.id }?.let {
                Hawk.put("SAVED_AREA", it)
                setTexts()
            }
        }
    }

    /**
     * These request codes tell onActivityResult whether a returned location is a city or an area.
     */
    companion object {
        private const val REQUEST_CITY = 1212
        private const val REQUEST_AREA = 1213
    }
}
