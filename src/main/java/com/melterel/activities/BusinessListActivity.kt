/*
 * Shows the businesses for the saved city and area, grouped into categories and filtered by tab
 * and by search, together with the navigation drawer, an area picker, in-app messages and a banner
 * for a pending order. onCreate may reload the shared info first and then runs startSetup, which
 * builds the drawer, requests the business list and, once the info is available, fills the area
 * spinner and the messages. The downloaded response is stored through BusinessesUtils. Choosing a
 * category reads that category's businesses back into the businesses field, which setupTabs and
 * setupList then filter into a new adapter. Order tracking is refreshed by one Runnable on
 * mHandler, which is posted on start, on each push notification and every minute while an order is
 * pending, and is removed on stop.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.onesignal.OSNotification
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.AllBusinessesResponse
import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.PlaceOrderResponse
import com.melterel.Networking.Response.TrackOrderResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.adapters.BusinessCategoryRVAdapter
import com.melterel.adapters.BusinessRVAdapter
import com.melterel.databinding.ActivityBusinessListBinding
import com.melterel.exts.addMenuItem
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestBuilderV2
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AdsInterface
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.interfaces.RatingInterface
import com.melterel.network.interfaces.TrackOrderInterface
import com.melterel.network.requests.CityRequest
import com.melterel.network.requests.LogoutRequest
import com.melterel.network.requests.HideDriverRatingRequest
import com.melterel.network.requests.SendDriverRatingRequest
import com.melterel.network.requests.TrackOrderRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.requests.base.BusinessesRequest
import com.melterel.network.response.OneInfo
import com.melterel.ui.RatingMessageView
import com.melterel.ui.TMessageView
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelConfig
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import com.melterel.utilities.Wallet
import com.yarolegovich.lovelydialog.LovelyCustomDialog
import org.angmarch.views.NiceSpinner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessListActivity : BaseActivity() {

    companion object {
        const val TAG = "BusinessListActivity"
    }

    /**
     * Created together with the activity, so its posts run on the main thread. It only carries
     * mTrackingRefreshRunnable, which lets onStop cancel every pending refresh with a single
     * removeCallbacks call.
     */
    private val mHandler = Handler()
    /**
     * Holds the businesses of the selected category, read back from BusinessesUtils by
     * setupBusinessCategoryList and refreshBusinessList. It stays null until a category is chosen,
     * and setupTabs and setupList both derive their results from it.
     */
    private var businesses: List<Business>? = null
    /**
     * Replaced on every setupList call. The search listener forwards text to whichever adapter is
     * current, so a freshly built list starts unfiltered.
     */
    private var mBusinessAdapter: BusinessRVAdapter? = null
    /**
     * Kept so that onRestart can reload the same category's businesses from BusinessesUtils
     * without a new request.
     */
    private var selectedCategory: BusinessCategory? = null
    /**
     * Assigned in onCreateOptionsMenu and null before the menu exists. Category changes and tab
     * changes clear its query.
     */
    private var mSearchView: SearchView? = null

    /**
     * The refresh does nothing unless the activity is resumed and alive. Only fetchTrackingData
     * re-posts this Runnable, so a dropped tick ends polling until onStart or a notification posts
     * it again.
     */
    private val mTrackingRefreshRunnable = Runnable {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || isFinishing || isDestroyed) {
            return@Runnable
        }
        fetchTrackingData()
    }
    /**
     * Assigned in setupDrawer. configureReferral and configureWallet add items to it, so
     * setupDrawer must run before them.
     */
    private lateinit var mDrawer: Drawer
    lateinit var binding: ActivityBusinessListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // languageChosen sets this flag when it restarts the screen. startSetup waits for the load
        // callback, so the spinner and the messages are built from the reloaded info.
        if (intent.getBooleanExtra("RELOAD_INFO", false)) {
            //reload info after the user select a new language
            com.melterel.utilities.OneInfo.loadInfo(this) {
                startSetup()
            }
        } else
            startSetup()
    }

    /**
     * The drawer is built first because the referral and wallet callbacks add items to it.
     * loadBusinesses does not depend on the info, while the spinner and the messages wait for
     * getInfo to deliver it.
     */
    private fun startSetup() {
        setupDrawer()
        configureReferral()
        configureWallet()
        loadBusinesses()
        com.melterel.utilities.OneInfo.getInfo(this) {
            setupSpinner(it)
            setupMessages()
        }
    }

    /**
     * Orders the spinner entries as the saved area first, then the detected neighborhoods, then
     * the other-area entry. Example: with saved area id 7 and detected entries (3, A) and (7, B),
     * the saved area takes the name B, the duplicate is removed and the list becomes 7:B, 3:A,
     * other. With no detected list it becomes only the saved area and other.
     */
    private fun setupSpinner(info: OneInfo) {
        //setting up area spinner
        val area = LocationUtils.getArea()!!
        // The id "-1" marks the entry that leads to location selection; the listener matches it by
        // id, not by position.
        val chooseOtherAreaItem = Location("-1", getString(R.string.other_area))
        // Detected entries that lack a neighborhood id or name are dropped before mapping.
        val areas = info.location.detected?.filter { it.neighborhoodId != null && it.neighborhoodName != null }
            ?.map { Location(it.neighborhoodId.toString(), it.neighborhoodName) }
            ?.toMutableList()
            ?.apply {
                // When the saved area is among the detected ones, it takes the detected name and
                // its duplicate is removed, so it appears only once, at the top.
                val savedIndex = indexOfFirst { it.id == area.id }
                if (savedIndex != -1) {
                    area.name = this[savedIndex].name
                    this.removeAt(savedIndex)
                }
                this.add(0, area)
                this.add(chooseOtherAreaItem)
            }
            ?.toList()
            ?: listOf(area, chooseOtherAreaItem)

        // The spinner shows only names, in the same order as areas, so the listener can index
        // areas by the selected position.
        findViewById<NiceSpinner>(R.id.areaSpinner).attachDataSource(areas.map { it.name })
        findViewById<NiceSpinner>(R.id.areaSpinner).setOnSpinnerItemSelectedListener { parent, view, position, id ->
            if (areas[position].id == chooseOtherAreaItem.id) {
                startActivity(Intent(this, ChooseLocationActivity::class.java)
                        .putExtra("AUTO_START", false))
                finish()
            } else {
                // The chosen area is stored under SAVED_AREA before the business list is requested
                // again.
                Hawk.put("SAVED_AREA", areas[position])
                loadBusinesses()
            }

        }

        // A size above two means there is at least one detected area besides the saved one and the
        // other-area entry. The list then opens after 300 ms and closes 3000 ms later, and both
        // steps are skipped once the activity is finishing or destroyed.
        if (areas.size > 2) {
            // briefly open the area list to show the user that it can be changed
            val spinnerHandler = Handler()
            spinnerHandler.postDelayed({
                if (isFinishing || isDestroyed) {
                    return@postDelayed
                }
                findViewById<NiceSpinner>(R.id.areaSpinner).showDropDown()
                spinnerHandler.postDelayed({
                    if (isFinishing || isDestroyed) {
                        return@postDelayed
                    }
                    findViewById<NiceSpinner>(R.id.areaSpinner).dismissDropDown()
                }, 3000)
            }, 300)
        }
    }

    /**
     * Passes checkPopups three callbacks. The first starts order tracking, the second adds a
     * RatingMessageView for a rating message, and the third adds one TMessageView per message,
     * passing its index. The rating view offers sending or hiding the rating. Each of those
     * requests shows a dialog, and only on success removes the view and deletes the stored rating
     * popups.
     */
    private fun setupMessages() {
        com.melterel.utilities.OneInfo.checkPopups(this, {

            setupTracking()

        }, { ratingMessage ->
            findViewById<LinearLayout>(R.id.messagesContainer)
                    .addView(RatingMessageView(this, ratingMessage,
                            { ratingMessageView, rating, message ->
                                RequestBuilderV2<BaseResponse>(this).dialog().createCall {
                                    // The business id is sent as a string, together with the
                                    // rating value and the message text the view passes back.
                                    it.create(RatingInterface::class.java).rateDriver(SendDriverRatingRequest(ratingMessage.businessId.toString(), rating, message))
                                }.setSuccessListener {
                                    ratingMessageView.removeWithAnimation()
                                    com.melterel.utilities.OneInfo.deleteRatingPopups()
                                }.startRequest()
                            }, { ratingMessageView ->
                        RequestBuilderV2<BaseResponse>(this).dialog().createCall {
                            it.create(RatingInterface::class.java).hideRating(HideDriverRatingRequest(ratingMessage.businessId.toString()))
                        }.setSuccessListener {
                            ratingMessageView.removeWithAnimation()
                            com.melterel.utilities.OneInfo.deleteRatingPopups()
                        }.startRequest()
                    }))
        }, { messages ->
            messages.forEachIndexed { index, messageData ->
                findViewById<LinearLayout>(R.id.messagesContainer)
                        .addView(TMessageView(this, messageData.message, index))
            }
            com.melterel.utilities.OneInfo.deleteMessagesPopup()
        })

        Handler().postDelayed({
        }, 1000)
    }

    /**
     * Every notification posted on the EventBus triggers an immediate tracking refresh on the main
     * thread. The Runnable still checks that the activity is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationReceived(notification: OSNotification) {
        mHandler.post(mTrackingRefreshRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistering in onStop, so notifications arrive only
        // while the screen is started.
        EventBus.getDefault().register(this)
        mHandler.post(mTrackingRefreshRunnable)
    }

    override fun onRestart() {
        super.onRestart()
        // When coming back to this screen, it redraws the current category and tab from the stored
        // businesses without a network request.
        refreshBusinessList()

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // This cancels the immediate post and the 60-second post alike, so no refresh runs while
        // the screen is stopped.
        mHandler.removeCallbacks(mTrackingRefreshRunnable)
    }

    private fun setupTracking() {
        // Fetches the tracking data once. Later refreshes come from the Runnable, onStart and
        // notifications.
        fetchTrackingData()

        binding.tButton.setOnClickListener {
            startActivity(Intent(this, OrderTrackingActivity::class.java))
        }
        binding.tClose.setOnClickListener {
            // Slides the banner 1000 px sideways while fading it out, then sets it to GONE so it
            // no longer takes up layout space.
            binding.trackOrderLayout.animate()
                    .translationXBy(1000f)
                    .alpha(0f)
                    .withEndAction {
                        binding.trackOrderLayout.visibility = View.GONE
                    }
                    .start()
        }
    }

    private fun fetchTrackingData() {
        // Nothing is fetched until the info is loaded and has trackPendingOrders enabled. The
        // request is silent, with a 10-second connect timeout.
        com.melterel.utilities.OneInfo.infoNullable?.let {
            if (it.trackPendingOrders) {
                RequestBuilderV2<TrackOrderResponse>(this).silent().connectTimeout(10000).createCall { retrofit ->
                    retrofit.create(TrackOrderInterface::class.java).trackOrder(TrackOrderRequest("TrackPendingOrders"))
                }.setSuccessListener {
                    // getOrNull(0) treats a null orders list and an empty one alike and clears the
                    // banner binding.
                    if (it.orders?.getOrNull(0) == null) {
                        binding.trackingOrder = null
                    } else {
                        binding.trackingOrder = it.orders[0]
                        // A new check is scheduled only while an order is pending. An empty result
                        // or a failed request stops polling until the next onStart or
                        // notification.
                        mHandler.postDelayed(mTrackingRefreshRunnable, 60000)
                    }
                }.startRequest()
            }
        }
    }

    /**
     * Drawer items depend on the login state. A logged-out user gets login, start order, language,
     * the social page, how to order, ads, about and a spacer. A logged-in user gets start order,
     * order history, change number unless Prefs.isRest(), language, suggestions, the social page,
     * how to order, ads, about, a spacer, logout and a second spacer.
     */
    private fun setupDrawer() {
        mDrawer = DrawerBuilder()
                .withActivity(this)
                .withToolbar(findViewById(R.id.toolbar))
                .withHeader(R.layout.layout_drawer_header)
                .build()
        findViewById<Toolbar>(R.id.toolbar).title = ""
        mDrawer.apply {
            if (Tools.getUser() == null) {
                addMenuItem(R.string.login, R.drawable.ic_drawer_login)
            }
            addMenuItem(R.string.start_order, R.drawable.ic_drawer_home)
            if (Tools.getUser() != null) {
                addMenuItem(R.string.order_history, R.drawable.ic_drawer_order_history)
                if (!Prefs.isRest()) {
                    addMenuItem(R.string.change_number, R.drawable.ic_drawer_change_number)
                }
            }
            addMenuItem(R.string.choose_language, R.drawable.ic_drawer_language)
            if (Tools.getUser() != null) {
                addMenuItem(R.string.suggestion_and_complaints, R.drawable.ic_drawer_feedback)
            }
            addMenuItem(R.string.facebook, R.drawable.ic_drawer_facebook)
            addMenuItem(R.string.how_to_order, R.drawable.ic_drawer_tutorial)
            addMenuItem(R.string.ads, R.drawable.ic_drawer_ads)
            addMenuItem(R.string.about_melterel, R.drawable.ic_drawer_about)
            // An empty, disabled item that adds a blank row which cannot be selected.
            addItem(PrimaryDrawerItem().withEnabled(false))
            if (Tools.getUser() != null) {
                addMenuItem(R.string.logout, R.drawable.ic_drawer_logout)
                addItem(PrimaryDrawerItem().withEnabled(false))
            }

        }
        mDrawer.setOnDrawerItemClickListener { v, position, drawerItem ->
            when (drawerItem.tag as Int) {
                R.string.about_melterel -> {
                    startActivity(Intent(this, AboutActivity::class.java))
                }
                R.string.ads -> {
                    loadAds()
                }
                R.string.change_number -> {
                    startActivity(Intent(this, ChangeNumberActivity::class.java))
                }
                R.string.choose_language -> {
                    showLanguageDialog()
                }
                R.string.facebook -> {
                    Tools.openMelterelFacebookPage(this)
                }
                R.string.how_to_order -> {
                    startActivity(Intent(this, HowToOrderActivity::class.java))
                }
                R.string.login -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                R.string.logout -> {
                    logout()
                }
                R.string.order_history -> {
                    startActivity(Intent(this, OrderHistoryActivity::class.java))
                }
                R.string.suggestion_and_complaints -> {
                    startActivity(Intent(this, ComplaintActivity::class.java))
                }
            }
            false
        }
    }

    private fun configureReferral() {
        // When the callback delivers a referral, a share item is inserted at position 4. Clicking
        // it opens ReferralActivity with the code and the two promo messages.
        com.melterel.utilities.OneInfo.checkReferral(this) { referral ->
            mDrawer.addMenuItem(R.string.share_application, R.drawable.ic_drawer_referral, 4) {
                startActivity(Intent(this, ReferralActivity::class.java)
                        .putExtra("REFERRAL_CODE", referral.code)
                        .putExtra("REFERRAL_MESSAGE", referral.promoMessageA)
                        .putExtra("REFERRAL_SHARE_MESSAGE", referral.promoMessageB))
            }
        }
    }

    private fun configureWallet() {
        // Stores the wallet amount in Wallet.value and inserts a drawer item at position 4 that
        // shows the amount with its currency.
        com.melterel.utilities.OneInfo.checkWallet(this) { value ->
            Wallet.value = value.value
            mDrawer.addMenuItem(R.string.wallet, R.drawable.ic_drawer_wallet, 4, value.walletWithCurrency)
        }
    }

    private fun loadAds() {
        // The ads response is typed as PlaceOrderResponse. Its adsFiles are copied into an
        // ArrayList so the intent can carry them as a serializable extra.
        val builder = RequestBuilder.init(this).dialog()
        builder.build().create(AdsInterface::class.java).getAds(CityRequest())
                .enqueue(object : RequestCallback<PlaceOrderResponse>(builder) {
                    override fun onSuccess(body: PlaceOrderResponse) {
                        val intent = Intent(this@BusinessListActivity, AdsActivity::class.java)
                        intent.putExtra("ADS", ArrayList(body.adsFiles))
                        startActivity(intent)
                    }
                })
    }

    private fun showLanguageDialog() {
        // Each language button saves its code under LANG, dismisses the dialog and then calls
        // languageChosen.
        val dialog = LovelyCustomDialog(this)
        dialog
                .setIcon(if (MelterelConfig.SYRIA) R.drawable.logo_talabatak_small else R.drawable.logo_talabaty_small)
                .setTitle(R.string.choose_language)
                .setTitleGravity(Gravity.CENTER)


                .setView(R.layout.layout_lang_dialog)
                .configureView {
                    // Requires a saved country. Each button is shown only when the country id is
                    // in its list, so a country that matches no list gets a dialog without
                    // buttons.
                    val country = LocationUtils.getCountry()!!
                    it.findViewById<View>(R.id.english).visibility =
                            if (listOf("1", "5003", "5002", "5004").contains(country.id)) View.VISIBLE else View.GONE
                    it.findViewById<View>(R.id.arabic).visibility =
                            if (listOf("1", "5003", "5002").contains(country.id)) View.VISIBLE else View.GONE
                    it.findViewById<View>(R.id.kurdish).visibility =
                            if (listOf("1", "5003").contains(country.id)) View.VISIBLE else View.GONE
                    it.findViewById<View>(R.id.swahili).visibility =
                            if (listOf("5004").contains(country.id)) View.VISIBLE else View.GONE
                }
                .setListener(R.id.english) {
                    Hawk.put("LANG", "1")
                    dialog.dismiss()
                    languageChosen()

                }
                .setListener(R.id.arabic) {
                    Hawk.put("LANG", "19")
                    dialog.dismiss()
                    languageChosen()

                }
                .setListener(R.id.kurdish) {
                    Hawk.put("LANG", "29")
                    dialog.dismiss()
                    languageChosen()
                }
                .setListener(R.id.swahili) {
                    Hawk.put("LANG", "30")
                    dialog.dismiss()
                    languageChosen()
                }


                .show()
    }

    private fun languageChosen() {
        // The language change request is sent without waiting for its reply, and its success
        // handler does nothing.
        val builder = RequestBuilder.init(this).silent()
        builder.build().create(GeneralInterface::class.java).changeLanguage(BaseRequest())
                .enqueue(object : RequestCallback<BaseResponse>(builder) {
                    override fun onSuccess(body: BaseResponse) {
                    }
                })
        // Restarts this screen with RELOAD_INFO set, so onCreate reloads the info before setup.
        startActivity(Intent(this, BusinessListActivity::class.java)
                .putExtra("RELOAD_INFO", true))
        finish()
    }

    private fun logout() {
        // Asks for confirmation first, and choosing no does nothing. After yes, the user's id is
        // sent, and only a successful response clears Prefs, restarts the app and finishes this
        // screen.
        MelterelDialog(this).setTitle(R.string.are_you_sure)
                .setPositiveButtonRes(R.string.yes) {
                    val builder = RequestBuilder.init(this).dialog()
                    builder.build().create(AuthInterface::class.java).logout(LogoutRequest(Tools.getUser().id))
                            .enqueue(object : RequestCallback<BaseResponse>(builder) {
                                override fun onSuccess(body: BaseResponse) {
                                    Prefs.clear()
                                    Tools.restartApp(this@BusinessListActivity)
                                    this@BusinessListActivity.finish()
                                }
                            })
                }
                .setNegativeButtonRes(R.string.no) {

                }
                .show()
    }

    private fun loadBusinesses() {
        // Both the city and the area must be saved, otherwise no request is made. The method runs
        // from startSetup and again after each area change in the spinner.
        if (LocationUtils.getCity() == null || LocationUtils.getArea() == null) {
            //if the location is not selected, don't continue
            return
        }

        val builder = RequestBuilder.init(this).dialog()
        builder.build().create(BusinessInterface::class.java)
                .getAllBusinesses(BusinessesRequest(LocationUtils.getCity()!!.id, LocationUtils.getArea()!!.id))
                .enqueue(object : RequestCallback<AllBusinessesResponse>(builder) {
                    // The request shows a dialog, and a null body is ignored.
                    override fun onSuccess(body: AllBusinessesResponse?) {
                        if (body != null) {
                            setupCategories(body)
                        }
                    }
                })

    }

    private fun setupCategories(body: AllBusinessesResponse) {
        // These saves must come before prepareCategoriesList, because setupBusinessCategoryList
        // reads the businesses back from BusinessesUtils by category id.
        BusinessesUtils.saveCategories(body.categories)
        BusinessesUtils.saveBusinesses(body.businesses)
        BusinessesUtils.setShowFree(body.isShowFree)
        prepareCategoriesList(body.categories)
    }

    /**
     * Marks the first category as selected and shows it. A null list shows a toast and finishes
     * the screen. An empty list leaves the screen with no category and an empty adapter, and shows
     * no toast.
     */
    private fun prepareCategoriesList(businessCategories: List<BusinessCategory>?) {
        if (businessCategories != null) {
            businessCategories.getOrNull(0)?.let {
                it.isSelected = true
                setupBusinessCategoryList(it)
            }
            binding.categoriesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            val adapter = BusinessCategoryRVAdapter(businessCategories) {
                setupBusinessCategoryList(it)
            }
            binding.categoriesList.adapter = adapter

            // nudge the categories list to hint that it can be scrolled
            Handler().postDelayed({
                if (isFinishing || isDestroyed) {
                    return@postDelayed
                }
                val dir = if (resources.getBoolean(R.bool.rtl)) -1 else 1
                if (businessCategories.size > 3) {
                    binding.categoriesList.smoothScrollBy(dir * 200, 0)
                    Handler().postDelayed({
                        if (isFinishing || isDestroyed) {
                            return@postDelayed
                        }
                        binding.categoriesList.smoothScrollBy(dir * -200, 0)
                    }, 300)
                }

            }, 300)

        } else {
            //no business categories
            Toast.makeText(this, R.string.no_restaurants_in_this_area, Toast.LENGTH_LONG).show()
            finish()
            return
        }
    }

    /**
     * Selecting a category rebuilds the tabs, which resets them to all, then shows the full list
     * and the category's popups, and clears any search query.
     */
    private fun setupBusinessCategoryList(category: BusinessCategory) {
        selectedCategory = category
        businesses = BusinessesUtils.getBusinesses(category.id)
        setupTabs()
        setupList(TYPES.ALL)
        setupAds(category.popups)
        mSearchView?.setQuery("", false)
        mSearchView?.clearFocus()
    }


    private fun refreshBusinessList() {
        // Nothing happens before a category has been chosen. Otherwise the list is rebuilt for the
        // selected tab, and an unknown tab id leaves the list as it is.
        selectedCategory?.id?.let { categoryId ->
            businesses = BusinessesUtils.getBusinesses(categoryId)
            when (findViewById<BottomNavigationView>(R.id.tabs).selectedItemId) {
                R.id.tab_all -> setupList(TYPES.ALL)
                R.id.tab_discount -> setupList(TYPES.DISCOUNT)
                R.id.tab_free_delivery -> setupList(TYPES.FREE)
                R.id.tab_new -> setupList(TYPES.NEW)
                R.id.tab_tawseel -> setupList(TYPES.TAWSEEL)
            }
        }
    }

    private fun setupAds(popups: ArrayList<BusinessCategory.Popup>?) {
        // With no popups, nothing is shown. Clicking a popup opens BusinessMenuActivity with the
        // item passed to the callback as the BUSINESS extra.
        popups ?: return
        CustomDialog.showAdsPopup(this, popups) {
            val intent = Intent(this, BusinessMenuActivity::class.java).putExtra("BUSINESS", it)
            startActivity(intent)
        }
    }

    private fun setupTabs() {
        // Each flag is true when at least one business of the category carries that property.
        val hasTawseel = businesses?.firstOrNull { it.isTawseel } != null
        val hasDiscount = businesses?.firstOrNull { it.isDiscountOffer } != null
        val hasFree = businesses?.firstOrNull { it.isFreeShipping } != null
        val hasNew = businesses?.firstOrNull { it.isNew } != null

        // The bar is hidden unless there is a tawseel or discount business, or a free-shipping one
        // while show-free is enabled. New businesses alone do not show it, so a category whose
        // only marked businesses are new has no tabs.
        if (!hasTawseel && !hasDiscount && !(hasFree && BusinessesUtils.isShowFree())) {
            binding.tabs.visibility = View.GONE
            // The hidden bar goes back to "all" too, so refreshBusinessList reads no stale tab
            binding.tabs.selectedItemId = R.id.tab_all
        } else {
            binding.tabs.visibility = View.VISIBLE
            binding.tabs.selectedItemId = R.id.tab_all
            binding.tabs.menu.findItem(R.id.tab_tawseel).isVisible = hasTawseel
            binding.tabs.menu.findItem(R.id.tab_discount).isVisible = hasDiscount
            binding.tabs.menu.findItem(R.id.tab_free_delivery).isVisible = hasFree && BusinessesUtils.isShowFree()
            binding.tabs.menu.findItem(R.id.tab_new).isVisible = hasNew
            // Each selection clears the search and rebuilds the list with the matching filter.
            // Returning true keeps the tapped item selected.
            binding.tabs.setOnNavigationItemSelectedListener {
                mSearchView!!.setQuery("", false)
                mSearchView!!.clearFocus()
                when (it.itemId) {
                    R.id.tab_all -> {
                        setupList(TYPES.ALL)
                        true
                    }
                    R.id.tab_discount -> {
                        setupList(TYPES.DISCOUNT)
                        true
                    }
                    R.id.tab_free_delivery -> {
                        setupList(TYPES.FREE)
                        true
                    }
                    R.id.tab_new -> {
                        setupList(TYPES.NEW)
                        true
                    }
                    R.id.tab_tawseel -> {
                        setupList(TYPES.TAWSEEL)
                        true
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * Filter codes for setupList. ALL, and any code not listed, show the unfiltered businesses.
     */
    private object TYPES {
        const val ALL = 1
        const val TAWSEEL = 2
        const val FREE = 3
        const val DISCOUNT = 4
        const val NEW = 5
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_rest, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        mSearchView = searchView

        // The SearchView's inner text field is looked up by the search_src_text id to set its
        // colors and hint.
        val txtSearch = searchView.findViewById<View>(R.id.search_src_text) as EditText

        txtSearch.setTextColor(ContextCompat.getColor(this, R.color.md_black_1000))
        txtSearch.setHintTextColor(ContextCompat.getColor(this, R.color.md_grey_700))
        txtSearch.setHint(R.string.enter_the_rest_name_here)

        mSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke filters the current adapter. Returning false leaves SearchView's
                // default handling in place.
                mBusinessAdapter?.search(newText)
                return false
            }
        })

        mSearchView?.setOnCloseListener {
            // Closing the search passes null to the adapter's search.
            mBusinessAdapter?.search(null)
            false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Builds a new adapter and layout manager on every call, from the businesses filtered by the
     * type. Example: with TYPES.FREE, only businesses with isFreeShipping are shown. When
     * businesses is null, the adapter receives null.
     */
    private fun setupList(type: Int) {
        val filteredResult = when (type) {
            TYPES.ALL -> businesses
            TYPES.TAWSEEL -> businesses?.filter { it.isTawseel }?.toList()
            TYPES.FREE -> businesses?.filter { it.isFreeShipping }?.toList()
            TYPES.DISCOUNT -> businesses?.filter { it.isDiscountOffer }?.toList()
            TYPES.NEW -> businesses?.filter { it.isNew }?.toList()
            else -> businesses
        }
        mBusinessAdapter = BusinessRVAdapter(filteredResult)
        binding.businessesList.layoutManager = LinearLayoutManager(this)
        binding.businessesList.adapter = Tools.wrapAnimationAdapter(mBusinessAdapter)
    }

}
