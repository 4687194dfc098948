/*
 * Base home screen that sets up a navigation drawer on the included toolbar, loads the background
 * image and registers the push player id with the server until one send succeeds. Which drawer
 * entries appear depends on whether Tools.getUser() returns a user and on Prefs.isRest(). One
 * click listener dispatches on each item's Int tag to open activities, fetch ads, switch language
 * or log out. Switching language and a successful logout both end with this activity finishing. On
 * every resume, a "NOTIFICATION" extra is shown once as a dialog and then removed from the intent.
 */
package com.melterel.activities.base

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import com.melterel.Networking.Response.BaseResponse
import com.melterel.Networking.Response.PlaceOrderResponse
import com.melterel.R
import com.melterel.activities.AboutActivity
import com.melterel.activities.AdsActivity
import com.melterel.activities.ChangeNumberActivity
import com.melterel.activities.ChooseLocationActivity
import com.melterel.activities.ComplaintActivity
import com.melterel.activities.HowToOrderActivity
import com.melterel.activities.LoginActivity
import com.melterel.activities.OrderHistoryActivity
import com.melterel.databinding.ActivityChooseLocationBinding
import com.melterel.exts.addMenuItem
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestBuilderV2
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.AdsInterface
import com.melterel.network.interfaces.AuthInterface
import com.melterel.network.interfaces.GeneralInterface
import com.melterel.network.interfaces.UserInterface
import com.melterel.network.requests.CityRequest
import com.melterel.network.requests.LogoutRequest
import com.melterel.network.requests.PlayerIDRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelConfig
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import com.yarolegovich.lovelydialog.LovelyCustomDialog

/**
 * Subclasses inherit the drawer, the binding and the menu wiring, and build their screens on the
 * choose-location layout.
 */
abstract class BaseHomeActivity : FullScreenActivity() {
    /**
     * Assigned in onCreate; the protected setter lets subclasses replace it but keeps outside code
     * from doing so.
     */
    lateinit var binding: ActivityChooseLocationBinding
        protected set
    /**
     * Only initialised when the included toolbar exists, so reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDrawer: Drawer
        protected set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_location)
        // Both safe calls must yield a toolbar, or no action bar, drawer or menu is created.
        binding.included?.toolbar?.let { toolbar ->
            toolbar.title = ""
            setSupportActionBar(toolbar)
            mDrawer = DrawerBuilder()
                    .withActivity(this)
                    .withToolbar(toolbar)
                    .withHeader(R.layout.layout_drawer_header)
                    .build()
            // Tints the drawer toggle icon white so it shows against the toolbar.
            mDrawer.actionBarDrawerToggle.drawerArrowDrawable.color =
                    ContextCompat.getColor(this, R.color.md_white_1000)
            setupMenu(toolbar)
        }
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving the background
        // bitmap's memory at the cost of alpha.
        Picasso.with(this)
                .load(R.drawable.bg_choose_area)
                .config(Bitmap.Config.RGB_565)
                .into(binding.background)
        // OneSignal is initialised before sendPlayerID so that idsAvailable can report the player
        // id.
        Tools.initOneSignal(this)
        sendPlayerID()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the extra is removed once shown, so a later resume finds
        // nothing and shows no dialog.
        checkNotification()
    }

    private fun sendPlayerID() {
        // A null player id skips the upload; when Prefs.isLastVersion() is already true, the
        // upload is skipped as well.
        OneSignal.idsAvailable { playerID, _ ->
            if (playerID != null && !Prefs.isLastVersion()) {
                // Sent silently with a 10 s connect timeout; only success calls
                // Prefs.setLastVersion(), so a failed send is retried on the next creation.
                RequestBuilderV2<BaseResponse>(this)
                        .silent()
                        .connectTimeout(10000)
                        .createCall { it.create(UserInterface::class.java).sendPlayerID(PlayerIDRequest(Prefs.getCountryID(), playerID)) }
                        .setSuccessListener { Prefs.setLastVersion() }
                        .startRequest()
            }
        }
    }

    private fun checkNotification() {
        intent.getStringExtra("NOTIFICATION")?.let {
            // An empty string is ignored and left in the intent.
            if (it.isNotEmpty()) {
                intent.removeExtra("NOTIFICATION")
                CustomDialog(this)
                        .title(it)
                        .positiveButton(R.string.ok)
                        .show()
            }
        }
    }

    private fun setupMenu(toolbar: Toolbar) {
        toolbar.title = ""
        // Example: a logged-out user sees login, start order, language, Facebook, how to order,
        // ads, about and a spacer. A logged-in user without Prefs.isRest() sees start order,
        // history, change number, language, complaints, Facebook, how to order, ads, about,
        // spacer, logout and spacer.
        if (Tools.getUser() == null) {
            mDrawer.addMenuItem(R.string.login, R.drawable.ic_drawer_login)
        }
        mDrawer.addMenuItem(R.string.start_order, R.drawable.ic_drawer_home)
        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.order_history, R.drawable.ic_drawer_order_history)
            if (!Prefs.isRest()) {
                mDrawer.addMenuItem(R.string.change_number, R.drawable.ic_drawer_change_number)
            }
        }
        mDrawer.addMenuItem(R.string.choose_language, R.drawable.ic_drawer_language)

        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.suggestion_and_complaints, R.drawable.ic_drawer_feedback)
        }
        mDrawer.addMenuItem(R.string.facebook, R.drawable.ic_drawer_facebook)
        mDrawer.addMenuItem(R.string.how_to_order, R.drawable.ic_drawer_tutorial)
        mDrawer.addMenuItem(R.string.ads, R.drawable.ic_drawer_ads)
        mDrawer.addMenuItem(R.string.about_melterel, R.drawable.ic_drawer_about)
        // A disabled, empty item acts as a spacer after the about entry.
        mDrawer.addItem(PrimaryDrawerItem().withEnabled(false))
        if (Tools.getUser() != null) {
            mDrawer.addMenuItem(R.string.logout, R.drawable.ic_drawer_logout)
            mDrawer.addItem(PrimaryDrawerItem().withEnabled(false))
        }

        // The listener casts each clicked item's tag to Int and matches it against string resource
        // ids. Start order has no branch, so clicking it only closes the drawer.
        mDrawer.onDrawerItemClickListener = Drawer.OnDrawerItemClickListener { _, _, drawerItem ->
            when (drawerItem.tag as Int) {
                R.string.login -> startActivity(Intent(this, LoginActivity::class.java))
                R.string.order_history -> startActivity(Intent(this, OrderHistoryActivity::class.java))
                R.string.suggestion_and_complaints -> startActivity(Intent(this, ComplaintActivity::class.java))
                R.string.choose_language -> showLanguageDialog()
                R.string.facebook -> Tools.openMelterelFacebookPage(this)
                R.string.how_to_order -> startActivity(Intent(this, HowToOrderActivity::class.java))
                R.string.ads -> loadAds()
                R.string.about_melterel -> startActivity(Intent(this, AboutActivity::class.java))
                R.string.change_number -> startActivity(Intent(this, ChangeNumberActivity::class.java))
                R.string.logout -> logout()
            }
            // Returning false tells MaterialDrawer the click was not consumed, so the drawer
            // closes after every selection.
            false
        }
    }

    private fun loadAds() {
        // The same builder is passed to the callback, so the callback can use the builder's
        // dialog() setting.
        val requestBuilder = RequestBuilder.init(this)
                .dialog()
        requestBuilder
                .build()
                .create(AdsInterface::class.java)
                .getAds(CityRequest())
                .enqueue(object : RequestCallback<PlaceOrderResponse>(requestBuilder) {
                    override fun onSuccess(body: PlaceOrderResponse) {
                        val intent = Intent(this@BaseHomeActivity, AdsActivity::class.java)
                        // The ad list is copied into an ArrayList before being passed to
                        // AdsActivity under "ADS".
                        intent.putExtra("ADS", ArrayList(body.adsFiles))
                        startActivity(intent)
                    }
                })
    }

    private fun showLanguageDialog() {
        val dialog = LovelyCustomDialog(this).apply {
            // The icon depends only on the MelterelConfig.SYRIA flag.
            setIcon(if (MelterelConfig.SYRIA) R.drawable.logo_talabatak_small else R.drawable.logo_talabaty_small)
            setTitle(R.string.choose_language)
            setTitleGravity(Gravity.CENTER)
            setView(R.layout.layout_lang_dialog)
            configureView {
                // Offered languages depend on the current country
                val countryId = LocationUtils.getCountry()!!.id
                // Example: country id "5004" shows English and Swahili only, "5002" shows English
                // and Arabic, and "1" or "5003" show English, Arabic and Kurdish. Any other id
                // hides all four buttons.
                val showEnglish = countryId in listOf("1", "5003", "5002", "5004")
                val showArabic = countryId in listOf("1", "5003", "5002")
                val showKurdish = countryId in listOf("1", "5003")
                val showSwahili = countryId in listOf("5004")
                it.findViewById<View>(R.id.english).visibility = if (showEnglish) View.VISIBLE else View.GONE
                it.findViewById<View>(R.id.arabic).visibility = if (showArabic) View.VISIBLE else View.GONE
                it.findViewById<View>(R.id.kurdish).visibility = if (showKurdish) View.VISIBLE else View.GONE
                it.findViewById<View>(R.id.swahili).visibility = if (showSwahili) View.VISIBLE else View.GONE
            }
            // Each button dismisses the dialog, stores its code under the Hawk key "LANG" and then
            // calls languageChanged, so the new code is saved before the request and the restart.
            setListener(R.id.english) {
                dismiss()
                Hawk.put("LANG", "1")
                languageChanged()
            }
            setListener(R.id.arabic) {
                dismiss()
                Hawk.put("LANG", "19")
                languageChanged()
            }
            setListener(R.id.kurdish) {
                dismiss()
                Hawk.put("LANG", "29")
                languageChanged()
            }
            setListener(R.id.swahili) {
                dismiss()
                Hawk.put("LANG", "30")
                languageChanged()
            }
        }
        dialog.show()
    }

    /**
     * The changeLanguage request is sent silently and its result is ignored. Navigation does not
     * wait for it, so the screen is replaced even if the request fails.
     */
    private fun languageChanged() {
        RequestBuilder.init(this).silent()
                .apply {
                    build().create(GeneralInterface::class.java).changeLanguage(BaseRequest()).enqueue(object : RequestCallback<BaseResponse>(this) {
                        override fun onSuccess(body: BaseResponse) {}
                    })
                }
        // Prefs.isRest() accounts go to PartnerHomeActivity. Everyone else returns to
        // ChooseLocationActivity with AUTO_START false and RELOAD_INFO true.
        val intent = if (Prefs.isRest()) {
            Intent(this, PartnerHomeActivity::class.java)
        } else {
            Intent(this, ChooseLocationActivity::class.java).putExtra("AUTO_START", false).putExtra("RELOAD_INFO", true)
        }
        startActivity(intent)
        // Finishing stops this screen, built with the old language, from staying on the back
        // stack.
        finish()
    }

    private fun logout() {
        // Logout only proceeds after the user confirms with the yes button; no dismisses the
        // dialog and does nothing else.
        MelterelDialog(this)
                .setTitle(R.string.are_you_sure)
                .setPositiveButtonRes(R.string.yes, View.OnClickListener {
                    val builder = RequestBuilder.init(this@BaseHomeActivity)
                            .dialog()
                    builder.build().create(AuthInterface::class.java).logout(LogoutRequest(Tools.getUser().id))
                            .enqueue(object : RequestCallback<BaseResponse>(builder) {
                                // Prefs are cleared and the app restarted only after the server
                                // accepts the logout. Failures go to RequestCallback's own
                                // handling and leave local state untouched.
                                override fun onSuccess(body: BaseResponse) {
                                    Prefs.clear()
                                    Tools.restartApp(this@BaseHomeActivity)
                                    finish()
                                }
                            })
                })
                .setNegativeButtonRes(R.string.no, View.OnClickListener {})
                .show()
    }
}
