/*
 * Shows the splash screen: it plays a logo animation while it gets location permission, checks
 * GPS, loads the current location and then the OneInfo data, and at the end opens either the
 * partner home or the location chooser. Each step runs in the callback of the one before it. The
 * animation listener, the country check and country selection all call attemptStart. It reads the
 * shared flags to decide whether to start, retry loading or show the country picker. An update
 * dialog may come before the next screen, and onDestroy resets every flag and dialog reference.
 */
package com.melterel.activities

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Location
import com.melterel.activities.base.FullScreenActivity
import com.melterel.adapters.CountryRVAdapter
import com.melterel.databinding.ActivitySplashScreenBinding
import com.melterel.databinding.DialogCountryBinding
import com.melterel.partner.PartnerHomeActivity
import com.melterel.utilities.CurrentLocation
import com.melterel.utilities.OneInfo
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelConfig
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import com.yarolegovich.lovelydialog.LovelyCustomDialog

import io.welbelia.LocationServicesAbstraction.LSA

class SplashScreenActivity : FullScreenActivity() {

    private lateinit var binding: ActivitySplashScreenBinding

    /**
     * Set to true only by the logo animation's end listener. Cancelling the animation does not set
     * it.
     */
    private var animationFinished = false
    /**
     * Set to true inside the OneInfo.loadInfo callback, before the country check runs.
     */
    private var loadingFinished = false
    /**
     * True when "PERMA_COUNTRY" is missing at startup, and cleared by countrySelected. While it is
     * true and countries is known, attemptStart shows the picker instead of starting.
     */
    private var needSelectCountry = false
    /**
     * Guards checkGPSAndHitStartRequest so that an animation ending during the load does not start
     * a second load.
     */
    private var loadRequestSent = false

    /**
     * Filled by the second callback of checkCountry. The picker opens only once this is non-null.
     */
    var countries: List<Location>? = null

    companion object {
        private const val TAG = "SplashScreenActivity"
        /**
         * Request code for the GPS resolution. onActivityResult does not check it, so any result
         * takes the retry path.
         */
        const val LOCATION_SETTING_REQUEST = 26346
    }

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)

        // The proceed callback runs on every path: permission already granted, permission checked
        // (granted or not), or "No" pressed.
        checkShouldAskForPermission { startAnimationAndCountryLoading() }
    }

    /**
     * A non-null value keeps a second permission dialog from opening while one exists.
     */
    private var gpsPermissionsDialog: MelterelDialog? = null

    private fun checkShouldAskForPermission(proceed: () -> Unit) {
        if (CurrentLocation.areGPSPermissionGranted(this)) {
            proceed()
        } else if (gpsPermissionsDialog == null) {
            gpsPermissionsDialog = MelterelDialog(this)
                .setContent(R.string.gps_explaination)
                .cancelable(false)
                .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                    Dexter.withActivity(this)
                        .withPermissions(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .withListener(object : MultiplePermissionsListener {
                            override fun onPermissionRationaleShouldBeShown(
                                permissions: MutableList<PermissionRequest>?,
                                token: PermissionToken?
                            ) {
                                // Continues straight to the system prompt without extra rationale
                                // UI.
                                token?.continuePermissionRequest()
                            }

                            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                // The report is not read, so startup continues whether or not the
                                // permissions were granted.
                                proceed()
                            }
                        })
                        .check()
                })
                .setNegativeButtonRes(R.string.no, View.OnClickListener { proceed() })
                .show()
        }
    }

    private fun startAnimationAndCountryLoading() {
        prepareAnimationForStarting()

        if (!Hawk.contains("PERMA_COUNTRY")) {
            needSelectCountry = true
        }

        checkGPSAndHitStartRequest()
    }

    /**
     * After any activity result this becomes true, and checkGPSOpen then calls its callback
     * without asking again.
     */
    private var askedToEnabledGPS = false

    @SuppressLint("MissingPermission")
    private fun checkGPSAndHitStartRequest() {
        // Stops a second start request once one is in flight or done. loadRequestSent is set
        // when the location load starts, so later calls during loading exit here.
        if (loadRequestSent || loadingFinished) return
        checkGPSOpen {
            loadLocationAndHitStartRequest()
        }
    }

    private fun loadLocationAndHitStartRequest() {
        // The flag is set before the asynchronous load, so a call arriving while the location
        // loads returns early from the guard.
        loadRequestSent = true
        CurrentLocation.loadLocation(this@SplashScreenActivity) {
            hitStartRequest()
        }
    }

    private fun hitStartRequest() {
        Log.v(TAG, "Location Loaded")
        // Set again here because onRestart enters this method directly and bypasses the guard.
        loadRequestSent = true

        OneInfo.loadInfo(this@SplashScreenActivity) {
            Log.v(TAG, "One Info Fetched")
            loadingFinished = true

            // A location from the first callback is taken as the country and keeps the saved city
            // and area. The second callback stores the list and lets attemptStart decide whether
            // to show the picker.
            OneInfo.checkCountry(
                this@SplashScreenActivity,
                { location -> countrySelected(location, false) },
                {
                    countries = it
                    attemptStart()
                }
            )
        }
    }

    private fun selectCountry() {

        val binding = DataBindingUtil.inflate<DialogCountryBinding>(
            LayoutInflater.from(this), R.layout.dialog_country, null, false)

        val dialog = LovelyCustomDialog(this)
            .setIcon(
                if (MelterelConfig.SYRIA) {
                    R.drawable.logo_talabatak_small
                } else {
                    R.drawable.logo_talabaty_small
                }
            )
            .setTitle(R.string.choose_your_country)
            .setTitleGravity(Gravity.CENTER)
            .setView(binding.root)
            .configureTitleView {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            }
            .setCancelable(false)

        // The dialog is shown only while resumed; the list and button are wired either way. A
        // paused screen shows it when it resumes, and a stopped one asks again from onRestart.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog.show()
        } else if (lifecycle.currentState == Lifecycle.State.STARTED) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) dialog.show()
                    // The observer also removes itself on ON_STOP, so a dialog built before a stop
                    // never appears afterwards.
                    if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_STOP) lifecycle.removeObserver(this)
                }
            })
        }

        binding.list.layoutManager = LinearLayoutManager(this)
        // attemptStart calls this method only when countries is non-null.
        binding.list.adapter = CountryRVAdapter(countries)

        binding.ok.setOnClickListener {
            val adapter = binding.list.adapter as CountryRVAdapter
            // The selection is read only when isSelected is true, and the !! below relies on that.
            if (adapter.isSelected) {
                dialog.dismiss()
                // Passing true clears SAVED_CITY and SAVED_AREA, because the user picked the
                // country by hand.
                countrySelected(adapter.selected!!, true)
            } else {
                Toast.makeText(
                    this, R.string.select_country_to_proceed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Records the chosen country and clears needSelectCountry. The cached CITIES and AREAS are
     * always removed, and the saved city and area are removed only when deleteSavedLocations is
     * true. After a 200 ms delay it calls attemptStart again, which can now move on to the update
     * check.
     */
    private fun countrySelected(location: Location, deleteSavedLocations: Boolean = false) {
        needSelectCountry = false

        // save selected country
        Hawk.put("SAVED_COUNTRY", location)
        if (deleteSavedLocations) {
            Hawk.delete("SAVED_CITY")
            Hawk.delete("SAVED_AREA")
        }

        Hawk.delete("CITIES")
        Hawk.delete("AREAS")

        // country 5004 switches the language setting to "1"
        if ("5004" == location.id) {
            Hawk.put("LANG", "1")
        }

        // Handler() binds to this thread's looper, so attemptStart runs on the same thread after
        // 200 ms.
        Handler().postDelayed({ attemptStart() }, 200)
    }

    private fun prepareAnimationForStarting() {
        binding.talabatyLogo.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                animationFinished = true
                attemptStart()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        })

        // The end listener is attached before playback starts, so the end event cannot be missed.
        binding.talabatyLogo.setAnimation("animation/logo_animation.json")
        binding.talabatyLogo.playAnimation()
    }

    /**
     * Decides the next step from the flags. For example, if the animation ends while loading is
     * still in progress, the second branch calls checkGPSAndHitStartRequest, which returns at once
     * if loadRequestSent is true. If the animation and loading are done and a country is needed
     * but countries is still null, nothing happens until the list callback of checkCountry calls
     * this again.
     */
    fun attemptStart () {
        Log.v(TAG, "start() called")
        // Delayed and animation callbacks can arrive after finish(), and opening dialogs or
        // activities then is skipped.
        if (isFinishing || isDestroyed) {
            Log.v(TAG, "already finished/destroyed")
        } else {
            if (animationFinished && loadingFinished && !needSelectCountry) {
                checkUpdatesOrStart()
            } else if (animationFinished && !loadingFinished) {
                checkGPSAndHitStartRequest()
            } else if (animationFinished && loadingFinished && needSelectCountry && countries != null) {
                selectCountry()
            }
        }
    }

    private fun checkUpdatesOrStart() {
        if (OneInfo.hasUpdates()) {
            // The callback gets an update carrying version, notes, url and isForced.
            OneInfo.checkUpdates(this) { update ->

                val dialog = MelterelDialog(this@SplashScreenActivity)
                    .setTitle(getString(R.string.new_update_available, update.version))
                    .setContent(update.notes ?: "")
                    .cancelable(false)
                    .setPositiveButtonRes(R.string.update_now, View.OnClickListener {
                        // The website opens but the activity stays on screen, so the dialog
                        // remains.
                        Tools.openWebsite(this, update.url)
                    })

                // A forced update has no button that continues to start().
                if (!update.isForced) {
                    dialog.setNegativeButtonRes(R.string.later, View.OnClickListener {
                        start()
                    })
                }

                dialog.show()
            }
        } else {
            start()
        }
    }

    fun start() {
        // Prefs.isRest() chooses the partner home. Both targets forward the incoming NOTIFICATION
        // extra and finish this screen.
        if (Prefs.isRest()) {
            openRests()
        } else {
            openUser()
        }
    }

    private fun openUser() {
        startActivity(Intent(this, ChooseLocationActivity::class.java).putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION")))
        finish()
    }

    private fun openRests() {
        startActivity(Intent(this, PartnerHomeActivity::class.java).putExtra("NOTIFICATION", intent.getStringExtra("NOTIFICATION")))
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // When the screen returns from a stop, the info load and country check run again. This can
        // show the picker that was skipped while the screen was stopped.
        hitStartRequest()
    }

    private fun checkGPSOpen(callback: () -> Unit) {
        if (askedToEnabledGPS) {
            callback()
            return
        }
        // The first lambda runs when GPS is on. The second receives a resolvable request and shows
        // the explanation dialog only once. "No" continues without GPS.
        LSA.isGPSOpen(this, { callback() }, { resolvable ->
            if (enableGPSDialog == null) {
                enableGPSDialog = MelterelDialog(this)
                    .setContent(R.string.open_gps_explaination)
                    .cancelable(false)
                    .setPositiveButtonRes(R.string.ok, View.OnClickListener {
                        // The outcome returns through onActivityResult.
                        resolvable.startResolutionForResult(this, LOCATION_SETTING_REQUEST)
                    })
                    .setNegativeButtonRes(R.string.no, View.OnClickListener {
                        callback()
                    })
                    .show()
            }
        })
    }

    /**
     * Like gpsPermissionsDialog, a non-null value keeps a duplicate dialog from opening.
     */
    var enableGPSDialog: MelterelDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, accepted or refused, marks GPS as asked, so the retry goes straight to
        // loading the location.
        askedToEnabledGPS = true
        checkGPSAndHitStartRequest()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears every flag and dialog reference, so a new instance starts from the initial state.
        countries = null

        animationFinished = false
        loadingFinished = false
        needSelectCountry = false
        loadRequestSent = false

        askedToEnabledGPS = false
        enableGPSDialog = null
        gpsPermissionsDialog = null
    }
}
