/*
 * Runs the partner home screen, which sends the user to login when no one is signed in and
 * otherwise restores the chosen restaurant from Hawk. The ORDER_ENABLED, EDIT_ENABLED and
 * CLOSE_ENABLED flags decide which buttons and drawer entries are set up. Child screens for
 * picking a restaurant, an area or closed items return through onActivityResult, matched by
 * request code. The `business` and `area` fields hold the current choices, and Hawk keeps them
 * across launches. Reminders about disabled dishes take two chained requests: getRests first
 * gathers restaurant ids, then the reminders are fetched for those ids.
 */
package com.melterel.partner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast
import com.orhanobut.hawk.Hawk
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Models.RestCategory
import com.melterel.Networking.Models.RestDish
import com.melterel.Networking.Response.AllBusinessesResponse
import com.melterel.Networking.Response.AreaResponse
import com.melterel.Networking.Response.RestListResponse
import com.melterel.activities.BusinessMenuActivity
import com.melterel.activities.ClosedReminderActivity
import com.melterel.activities.LoginActivity
import com.melterel.activities.SearchAreaActivity
import com.melterel.activities.SearchRestActivity
import com.melterel.activities.base.BaseHomeActivity
import com.melterel.exts.addMenuItem
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.apis.RestaurantSettingsAPI
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.interfaces.LocationInterface
import com.melterel.network.requests.AreaRequest
import com.melterel.network.requests.GetBusinessRemindersRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.requests.base.BusinessesRequest
import com.melterel.network.response.RestRemindersResponse
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelDialog

class PartnerHomeActivity : BaseHomeActivity() {

    /**
     * onActivityResult branches on these request codes, so the three values must stay distinct.
     */
    private val REST_SELECT = 2342
    private val AREA_SELECT = 2344
    private val CHECK_CLOSED_ITEMS = 2346
    /**
     * Set from Hawk "SELECTED_REST" in onCreate and replaced by the restaurant picker's result, so
     * it matches what was last stored.
     */
    private var business: Location? = null
    /**
     * Only the area picker sets this, so it is null after every onCreate until an area is picked
     * again, and search stays inert until then.
     */
    private var area: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The finish and return stop the rest of setup, including the drawer entries and network
        // calls, from running without a user.
        if (Prefs.getUser() == null) {
            startActivity(Intent(this@PartnerHomeActivity, LoginActivity::class.java))
            finish()
            return
        }
        Hawk.delete("INSTRUCTIONS")
        business = Hawk.get("SELECTED_REST")
        binding.city = business?.name ?: getString(R.string.choose_restaurant)
        // With no saved restaurant the id is null and no status request is made.
        checkOpenForDialog(business?.id)
        binding.area = getString(R.string.choose_customer_area)
        binding.chooseCity.setOnClickListener {
            startActivityForResult(Intent(this@PartnerHomeActivity, SearchRestActivity::class.java), REST_SELECT)

        }
        // A missing key reads as false, so area picking and search are hidden unless the flag was
        // stored as true.
        val orderEnabled = Hawk.get("ORDER_ENABLED", false)
        if (orderEnabled) {
            binding.chooseArea.setOnClickListener {
                // Taps are ignored until loadAreas has saved the area list.
                if (LocationUtils.getAreas() != null) startActivityForResult(Intent(this@PartnerHomeActivity, SearchAreaActivity::class.java), AREA_SELECT)
            }
            binding.startSearch.setOnClickListener {
                if (business != null && area != null) loadBusiness()

            }
            loadAreas()
        } else {
            binding.chooseArea.visibility = View.GONE
            binding.startSearch.visibility = View.GONE
        }
        // Always added, whatever the flags. It needs a selected business id, which it passes to
        // the orders screen as BUSINESS_ID.
        mDrawer.addMenuItem(R.string.call_melterel_driver, R.drawable.ic_drawer_call_driver, 4, null) {
            val id = business?.id
            if (id != null) startActivity(Intent(this@PartnerHomeActivity, ActiveOrdersActivity::class.java).putExtra("BUSINESS_ID", id))
            else Toast.makeText(this@PartnerHomeActivity, R.string.choose_restaurant_first, Toast.LENGTH_SHORT).show()

        }
        val editEnabled = Hawk.get("EDIT_ENABLED", false)
        if (editEnabled) {
            mDrawer.addMenuItem(R.string.edit_menu, R.drawable.ic_drawer_edit_menu, 5, null) {
                // This checks the selection stored in Prefs, not the `business` field.
                if (Prefs.isRestSelected()) startActivity(Intent(this@PartnerHomeActivity, MenuSettingsActivity::class.java))
                else Toast.makeText(this@PartnerHomeActivity, R.string.you_need_to_select_a_restaurant, Toast.LENGTH_LONG).show()
            }
        }

        val closeEnabled = Hawk.get("CLOSE_ENABLED", false)
        if (closeEnabled) {
            mDrawer.addMenuItem(R.string.open_close_rest, R.drawable.ic_drawer_close_rest, 6, null) {
                if (Prefs.isRestSelected()) {
                    val restId = Prefs.getRestId()
                    if (restId != null)
                        // A true status leads to a dialog asking for closing hours, and false
                        // leads to a dialog offering to reopen.
                        RestaurantSettingsAPI(this).getOpenCloseStatus(restId) {
                            if (it)
                                MelterelDialog(this)
                                        .setTitle(getString(R.string.rest_open_close))
                                        .setPositiveButtonRes(R.string.ok)
                                        .setTextField(R.string.enter_closing_hours_here, inputType = InputType.TYPE_CLASS_NUMBER) { hrs ->
                                            val hours = hrs.toIntOrNull()
                                            RestaurantSettingsAPI(this).closeRestaurant(restId, hours) {}
                                        }
                                        .show()
                            else MelterelDialog(this)
                                    .setTitle(getString(R.string.rest_close_open))
                                    .setPositiveButtonRes(R.string.ok) { _ ->
                                        RestaurantSettingsAPI(this).openRestaurant(restId) {}
                                    }
                                    .show()
                        }

                } else Toast.makeText(this@PartnerHomeActivity, R.string.you_need_to_select_a_restaurant, Toast.LENGTH_LONG).show()
            }
        }
        // Called on every signed-in start, and getReminders applies the EDIT_ENABLED check itself.
        getReminders()
    }


    /**
     * Makes a fresh status request on each call, so picking the same restaurant again can prompt
     * again. The prompt only appears when the status comes back false.
     */
    private fun checkOpenForDialog(id: String?) {
        if (id != null) {
            RestaurantSettingsAPI(this).getOpenCloseStatus(id) {
                if (!it) {

                    MelterelDialog(this)
                            .setTitle(R.string.your_rest_is_closed)
                            .setContent(R.string.do_you_want_open_it)
                            .setPositiveButtonRes(R.string.yes) { _ ->
                                RestaurantSettingsAPI(this).openRestaurant(id) { }
                            }
                            .setNegativeButtonRes(R.string.cancel)
                            .show()
                }
            }
        }
    }

    private fun getReminders() {
        // Hide the reminder card and move it back below its slide-in position
        if (binding.promoCard.visibility == View.VISIBLE) {
            binding.promoCard.visibility = View.GONE
            binding.promoCard.translationY += 170
        }
        // Without the edit flag no request is made, and the card stays hidden from the reset
        // above.
        val editEnabled = Hawk.get("EDIT_ENABLED", false)
        if (editEnabled)
            // Reminders are requested for every id that getRests returns, in one request.
            getRests {
                val request = RequestBuilder.init(this).silent()
                request.build().create(BusinessInterface::class.java)
                        .getReminders(GetBusinessRemindersRequest(it))
                        .enqueue(object : RequestCallback<RestRemindersResponse>(request) {
                            override fun onSuccess(body: RestRemindersResponse) {
                                // With neither categories nor dishes the card stays hidden and
                                // keeps its offset position.
                                if (body.categories.isNotEmpty() || body.dishes.isNotEmpty()) {
                                    binding.promoCard.visibility = View.VISIBLE
                                    // Slides up by the same 170 that was added on hiding, so a
                                    // card resting at T is hidden at T+170 and animates back to T.
                                    binding.promoCard.animate().setDuration(300).translationYBy(-170f).start()
                                    binding.promoCard.setOnClickListener {
                                        // The lists are copied into ArrayList so the Intent extra
                                        // accepts them as concrete list objects.
                                        val intent = Intent(this@PartnerHomeActivity, ClosedReminderActivity::class.java)
                                                .putExtra("CATEGORIES", ArrayList(body.categories.map { RestCategory(it) }))
                                                .putExtra("DISHES", ArrayList(body.dishes.map { RestDish(it) }))
                                        // Whatever result comes back, onActivityResult reloads the
                                        // reminders for this request code.
                                        startActivityForResult(intent, CHECK_CLOSED_ITEMS)
                                    }
                                    // The counts fill the string in order, categories first, so 2
                                    // categories and 3 dishes give (2, 3).
                                    binding.promoMessageTextView.text = getString(R.string.you_have_disabled_dishes_and_categories,body.categories.size,body.dishes.size)
                                }
                            }
                        })

            }
    }

    /**
     * The callback only receives restaurant ids and is invoked only from onSuccess.
     */
    private fun getRests(callback: (List<String>) -> Unit) {
        val request = RequestBuilder.init(this).silent()
        request.build().create(BusinessInterface::class.java)
                .getRestBusinesses(BaseRequest())
                .enqueue(object : RequestCallback<RestListResponse>(request) {
                    override fun onSuccess(body: RestListResponse) {
                        callback(body.rests.map { it.id })
                    }
                })

    }

    /**
     * Filters by the stored area's id and the chosen business id, then opens the menu of the first
     * match. A null or empty list shows a toast.
     */
    private fun loadBusiness() {
        val request = RequestBuilder.init(this).dialog()
        request.build().create(BusinessInterface::class.java)
                .getAllRestBusinesses(BusinessesRequest(null, LocationUtils.getArea()!!.id, business?.id))
                .enqueue(object : RequestCallback<AllBusinessesResponse>(request) {
                    override fun onSuccess(body: AllBusinessesResponse) {
                        val rest = body.businesses?.firstOrNull()
                        if (rest != null) {
                            val intent = Intent(this@PartnerHomeActivity, BusinessMenuActivity::class.java).putExtra("BUSINESS", rest)
                            startActivity(intent)
                        } else Toast.makeText(this@PartnerHomeActivity, "Something went wrong, retry", Toast.LENGTH_LONG).show()
                    }
                })
    }

    private fun loadAreas() {
        val request = RequestBuilder.init(this).dialog()
        request.build().create(LocationInterface::class.java)
                .getAreas(AreaRequest(Hawk.get("CITY_ID", "-1")))
                .enqueue(object : RequestCallback<AreaResponse>(request) {
                    // The body is nullable here, and a null body hands null to saveAreas.
                    override fun onSuccess(body: AreaResponse?) {
                        LocationUtils.saveAreas(body?.neighborhoods)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("RESULT_CODE", resultCode.toString())
        Log.v("REQUEST_CODE", requestCode.toString())
        // Returns from the closed-items screen refresh the reminders even when cancelled. The
        // other codes only act on RESULT_OK.
        if (requestCode == CHECK_CLOSED_ITEMS) getReminders()
        else if (resultCode == Activity.RESULT_OK) {
            // Both pickers return their choice under "LOCATION". A missing extra gives null, which
            // clears the field and label.
            val location = data?.getParcelableExtra<Location>("LOCATION")
            if (requestCode == REST_SELECT) {
                // Persisting the choice lets the next onCreate restore it, and the status check
                // runs for the new restaurant.
                Hawk.put("SELECTED_REST", location)
                business = location
                binding.city = location?.name
                checkOpenForDialog(location?.id)
            } else if (requestCode == AREA_SELECT) {
                area = location
                binding.area = location?.name
                // onCreate does not read this key back into `area`.
                Hawk.put("SAVED_AREA", location)
            }
        }
    }


}
