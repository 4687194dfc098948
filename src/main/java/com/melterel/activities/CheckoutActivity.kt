/*
 * Runs the checkout screen for one business: it shows the price breakdown, gathers what the order
 * needs and sends it. onCreate reads the business from the intent, fills the binding and starts
 * the promo, wallet and last-step requests; setupValues recomputes every price row whenever
 * promos, the wallet, the coupon text or the wallet switch changes. A tap on confirm or schedule
 * goes through placeOrderButtonListener, which checks location, login and, in rest mode, the form
 * fields, then calls placeOrder directly or by way of the time picker in placeOrderLater. Location
 * comes from a Dexter permission check followed by an LSA listener, and the confirmed and
 * orderLater fields let a tap made before the first fix be replayed afterwards. orderSent keeps a
 * second order request from going out while one is pending.
 */
package com.melterel.activities

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TimePicker
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.Networking.Models.Business
import com.melterel.Networking.Response.PlaceOrderResponse
import com.melterel.Networking.Response.PromoResponse
import com.melterel.Networking.Response.PromosResponse
import com.melterel.Networking.Response.WalletResponse
import com.melterel.Networking.Response.BaseResponse
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.databinding.ActivityCheckoutBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestBuilderV2
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.interfaces.PromoInterface
import com.melterel.network.interfaces.WalletInterface
import com.melterel.network.requests.BusinessPromoRequest
import com.melterel.network.requests.LastStepRequest
import com.melterel.network.requests.PlaceOrderRequest
import com.melterel.utilities.Cart
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs
import com.melterel.utilities.MelterelDialog
import com.melterel.utilities.Tools
import com.melterel.utilities.Wallet
import io.welbelia.LocationServicesAbstraction.GeoLocation
import io.welbelia.LocationServicesAbstraction.LSA
import io.welbelia.LocationServicesAbstraction.LSALocationListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import retrofit2.Call

class CheckoutActivity : FullScreenBackActivity() {

    companion object {
        private const val TAG = "CheckoutActivity"
        /**
         * Request code for the app-details settings screen that is opened after a permanent
         * denial. onActivityResult tells it apart from request code 0, which the GPS resolution
         * uses.
         */
        internal var GPS_REQUEST = 34235
    }

    /**
     * Assigned first thing in onCreate, and every other method here reads it.
     */
    internal lateinit var binding: ActivityCheckoutBinding

    /**
     * Stays null until the first fix from the LSA listener. Outside rest mode,
     * placeOrderButtonListener and placeOrder will not send an order while it is null.
     */
    internal var location: GeoLocation? = null
    internal lateinit var business: Business

    internal var locationListener: LSALocationListener? = null

    /**
     * Stays null unless loadPromos succeeds. Cart receives it as it is, so the null case is left
     * for Cart to handle.
     */
    private var promos: List<PromoResponse>? = null
    private var locationType = "normal"
    /**
     * Holds which button started a tap that had to wait for location, so that the replay opens the
     * time picker (true) or places the order at once (false).
     */
    private var orderLater: Boolean = false

    /**
     * Rules are added to it only in rest mode, and validate() is only reached in that mode.
     */
    private val validator = AwesomeValidation(ValidationStyle.BASIC)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout)
        setSupportActionBar(binding.included?.toolbar)

        // The screen requires a BUSINESS parcelable extra; without one, the !! throws before
        // anything is drawn.
        business = intent.getParcelableExtra("BUSINESS")!!

        // Must run before anything that calls setupValues, because it sets binding.useWallet to
        // false and setupValues reads that value with !!.
        initBinding()
        loadPromos()

        setListener()
        sendLastStepRequest()


        // Rest mode takes customer details from the form instead of a device location, so the
        // three fields are validated and the schedule button and wallet are hidden. Otherwise, the
        // wallet load and the location request start at once, so a fix may be ready before the
        // user taps.
        if (Prefs.isRest()) {
            // The pattern needs at least one non-whitespace character, so an empty field or one
            // holding only spaces fails.
            validator.addValidation(
                binding.customerNameEt,
                "(?m)^\\s*\\S+[\\s\\S]*$",
                getString(R.string.field_required)
            )
            validator.addValidation(
                binding.customerPhoneEt,
                Tools.getPhoneRegex(),
                getString(R.string.enter_a_valid_phone_number)
            )
            validator.addValidation(
                binding.nearestPointEt,
                "(?m)^\\s*\\S+[\\s\\S]*$",
                getString(R.string.field_required)
            )
            binding.schedule.visibility = View.GONE
            binding.walletLayout.visibility = View.GONE

        } else {
            loadWallet()
            checkLocationPermissions()
        }
    }

    /**
     * Set to true when a request goes out and set back to false on failure. This blocks repeated
     * taps, and a replayed tap, from sending the same order twice.
     */
    private var orderSent = false


    private fun setListener() {
        // Runs on every keystroke, so the coupon error and all the totals follow the text as it is
        // typed.
        binding.coupon.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    checkPromo(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Copies the switch state into binding.useWallet, which both setupValues and the order
        // request read.
        binding.useWalletSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.useWallet = isChecked
            setupValues()
        }

        binding.confirm.setOnClickListener {
            placeOrderButtonListener()
        }
        // Passes later = true, so once every check passes the user picks a delivery time instead
        // of ordering now.
        binding.schedule.setOnClickListener {
            placeOrderButtonListener(true)
        }
    }

    /**
     * Goes to the network only when Wallet.isWallet is not already true. On success it stores the
     * result and redraws the totals to include the wallet.
     */
    private fun loadWallet() {
        if (!Wallet.isWallet)
            RequestBuilderV2<WalletResponse>(this)
                .silent()
                .createCall {
                    it.create(WalletInterface::class.java).getWallet()
                }
                .setSuccessListener {
                    Wallet.setWallet(it)
                    setupValues()
                }
                .startRequest()
    }

    /**
     * Runs only for a business with a promo offer and a logged-in user; otherwise promos stays
     * null.
     */
    private fun loadPromos() {
        if (business.isPromoOffer && Prefs.isLoggedIn()) {
            RequestBuilderV2<PromosResponse>(this)
                .dialog()
                .createCall {
                    it.create(PromoInterface::class.java)
                        .getBusinessPromos(BusinessPromoRequest(business.id))
                }
                .setSuccessListener {
                    promos = it.discounts
                    setupValues()
                }
                .startRequest()
        }
    }

    private fun initBinding() {
        binding.business = business
        // Prefilled from the saved nearest point; placeOrder saves the field back before sending.
        binding.nearestPoint = LocationUtils.getNearestPoint()
        binding.customerName = ""
        binding.customerPhone = ""
        binding.useWallet = false

        // The included row layouts are nullable bindings, so each one is used only if present.
        binding.deliveryFee?.let {
            binding.deliveryFee.icon.setImageResource(R.drawable.ic_checkout_delivery)
        }
        binding.totalPrice?.let {
            binding.totalPrice.icon.setImageResource(R.drawable.ic_checkout_total)
        }
    }

    /**
     * Records that the user tapped confirm or schedule before a location was known. When a fix or
     * a GPS resolution arrives later, that click is replayed once.
     */
    private var confirmed = false

    /**
     * The checks run in a fixed order: location (outside rest mode), then login, then the
     * rest-mode fields. For example, a user with no fix taps schedule: confirmed becomes true,
     * orderLater becomes true and the toast shows. When the first fix arrives, this runs again
     * with later = true. If the user is still logged out at that point, the login screen opens
     * instead.
     */
    private fun placeOrderButtonListener(later: Boolean = false) {
        Log.v(TAG, "placeOrderButtonListener(later: $later)")
        if(!Prefs.isRest() && location == null){
            Log.v(TAG, "placeOrderButtonListener(later: $later) -> null location, checking permissions")
            confirmed = true
            orderLater = later
            checkLocationPermissions()
            Toast.makeText(this, R.string.fetching_location_please_wait, Toast.LENGTH_SHORT)
                .show()
        }else if (!Prefs.isLoggedIn()) {
            Log.v(TAG, "placeOrderButtonListener(later: $later) -> not logged in, logging in")
            // The checkout stays open underneath, so after login onResume recomputes the totals
            // and the user taps again.
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
                    .putExtra("PURCHASING", true)
            )
        } else if (Prefs.isRest() && !validator.validate()) {
            Log.v(TAG, "placeOrderButtonListener(later: $later) -> incomplete rest information")
            Toast.makeText(this, R.string.enter_customer_name_and_phone_number, Toast.LENGTH_LONG)
                .show()
        } else {
            Log.v(TAG, "placeOrderButtonListener(later: $later) -> all good, proceeding")
            if (later)
                placeOrderLater()
            else
                placeOrder()
        }
    }

    /**
     * Tells the server that the user reached the "checkout" step for this business. There is no
     * success listener, so the response has no effect here.
     */
    private fun sendLastStepRequest() {
        RequestBuilderV2<BaseResponse>(this)
            .silent()
            .createCall {
                it.create(OrderInterface::class.java)
                    .lastStep(
                        LastStepRequest(
                            business.id,
                            "checkout",
                            Prefs.getCountryID()
                        )
                    )
            }.startRequest()
    }

    private fun placeOrderLater() {
        // Starts at now plus two hours; the picker opens at that time in 12-hour mode, since the
        // last argument is false.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, 2)

        TimePickerDialog(
            this,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    // Only hour and minute are replaced, so the date stays that of now plus two
                    // hours. At 23:00 that date is already tomorrow, and picking 01:30 schedules
                    // for tomorrow. A time already past today is taken as tomorrow's.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DATE, 1)

                    // Calendar.time returns a new Date, so moving the calendar back on the next
                    // step leaves this delivery time unchanged.
                    val time = calendar.time

                    // The preparation time shown to the user is two hours before delivery. Picking
                    // 21:30 gives a delivery time of 21:30 and a preparation time shown as "09:30
                    // PM".
                    calendar.add(Calendar.HOUR_OF_DAY, -2)
                    val prepareTime = calendar.time

                    val prepareTimeString =
                        SimpleDateFormat("hh:mm a", Locale.getDefault()).format(prepareTime)

                    MelterelDialog(this@CheckoutActivity)
                        .setTitle(R.string.schedule_order)
                        .setContent(
                            getString(
                                R.string.your_order_will_be_prepared_at,
                                prepareTimeString,
                                business.minDelivery,
                                business.maxDelivery
                            )
                        )
                        .setPositiveButtonRes(R.string.confirm) {
                            // Formatted in 24-hour form with seconds and the English locale, so
                            // 21:30 becomes "21:30:00" with ASCII digits whatever the device
                            // language is.
                            val expectedTime =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(time)
                            placeOrder(expectedTime)
                        }
                        .setNegativeButtonRes(R.string.cancel, null)
                        .show()

                }
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        ).show()

    }

    /**
     * Marks the coupon field when Cart rejects the code, then always redraws the totals, because
     * the discount and tax depend on the coupon text.
     */
    private fun checkPromo(promo: String) {
        if (Cart.isPromoCodeApplicable(business, promos, promo)) {
            binding.coupon.error = null
        } else {
            binding.coupon.error = getString(R.string.invalid_promo_code)
        }
        setupValues()
    }

    /**
     * If both permissions are granted, LSA checks that GPS is on: if it is, a listener is created
     * unless one already exists; if not, a resolution dialog opens with request code 0. A
     * permanent denial shows a dialog that cannot be dismissed, leading to app settings. Any other
     * denial runs this method again and asks once more.
     */
    internal fun checkLocationPermissions() {
        Log.v(TAG, "checkLocationPermissions()")
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        Log.v(TAG, "checkLocationPermissions() -> areAllPermissionsGranted")
                        LSA.isGPSOpen(this@CheckoutActivity,
                            {
                                Log.v(TAG, "isGPSOpen($it)")
                                if (it) {
                                    Log.v(
                                        TAG,
                                        "isGPSOpen($it) -> LSALocationListener exists? ${(locationListener != null)} "
                                    )
                                    if (locationListener == null) {
                                        Log.v(
                                            TAG,
                                            "isGPSOpen($it) -> creating LSALocationListener "
                                        )

                                        // Created at most once; each fix replaces location with a
                                        // new GeoLocation built from its latitude and longitude.
                                        locationListener = LSALocationListener(
                                            this@CheckoutActivity,
                                            {
                                                Log.v(TAG, "LSALocationListener -> Location = $it")
                                                location =
                                                    GeoLocation(it.latitude, it.longitude)
                                                if (confirmed) {
                                                    // Re-enters placeOrderButtonListener once, as the
                                                    // button first tapped, now that location is set.
                                                    confirmed = false
                                                    placeOrderButtonListener(orderLater)
                                                }
                                                return@LSALocationListener false
                                            }
                                        )
                                    }
                                }
                            },
                            {
                                // Request code 0 is what onActivityResult matches to replay a
                                // pending tap after GPS is switched on.
                                it.startResolutionForResult(this@CheckoutActivity, 0)
                            }
                        )
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        Log.v(TAG, "checkLocationPermissions() -> isAnyPermissionPermanentlyDenied")
                        val dialog = CustomDialog(this@CheckoutActivity)
                        dialog
                            .message(getString(R.string.open_gps))
                            .cancelable(false)
                            .positiveButton(getString(R.string.open_settings))
                            .listener(View.OnClickListener {
                                // Uses GPS_REQUEST, so returning from settings runs the permission
                                // check again.
                                startActivityForResult(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    ),
                                    GPS_REQUEST
                                )
                                dialog.dismiss()
                            }).show()
                    } else {
                        Log.v(TAG, "checkLocationPermissions() -> else, calling self again")
                        checkLocationPermissions()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Continues the system prompt without showing a rationale of its own.
                    token.continuePermissionRequest()
                }
            })
            .check()

    }

    internal fun placeOrder(expectedTime: String? = null) {
        // A local copy keeps the null check and the coordinates below consistent even if a new fix
        // arrives meanwhile.
        val location = this.location
        if (location == null && !Prefs.isRest()) {
            return
        }

        if (orderSent) {
            return
        }

        // Saved before sending, so the entered point is kept even if the request then fails.
        LocationUtils.saveNearestPoint(binding.nearestPoint)

        // Set before the call is enqueued, so a second tap made while the request is in flight
        // returns at the orderSent check above.
        orderSent = true

        // The business object is sent with the request, so its dishes are replaced with the pruned
        // cart items first.
        business.dishes = Cart.getPrunedCartItems()

        val req = RequestBuilder.init(this)
            .dialog()

        val orderInterface = req.build().create(OrderInterface::class.java)

        // In rest mode with no fix, the buyer location is sent as 0.0, 0.0.
        val buyerLocation = PlaceOrderRequest.Data.Buyer.Location(location?.latitude ?: 0.0, location?.longitude ?: 0.0)



        val request = PlaceOrderRequest(
            business,
            buyerLocation,
            binding.customerName,
            binding.customerPhone,
            promos,
            binding.coupon.text.toString(),
            binding.useWallet!!,
            expectedTime
        )

        // Rest and normal orders send the same request body to different endpoints.
        val call = if(Prefs.isRest())
            orderInterface.placeRestOrder(request)
        else
            orderInterface.placeOrder(request)

        call.enqueue(object : RequestCallback<PlaceOrderResponse>(req) {
            override fun onSuccess(data: PlaceOrderResponse?) {
                data?.let {
                    val intent =
                        Intent(this@CheckoutActivity, OrderPlacedActivity::class.java)
                    intent.putExtra(
                        "BUSINESS",
                        business
                    )
                    // ORDER_LATER is true only when the order came through the time picker, which
                    // passes a non-null expectedTime.
                    intent.putExtra("ORDER_LATER", expectedTime != null)
                    intent.putExtra("PREPARE_AT", data.preparetime)
                    intent.putExtra("ID", data.id)
                    // The ads list is copied into an ArrayList so it can be put into the intent as
                    // an extra.
                    intent.putExtra("ADS", ArrayList(data.adsFiles!!))

                    startActivity(intent)


                    Hawk.put("FIRST_ORDER", true)
                    // The cart is cleared and the activity finished only after OrderPlacedActivity
                    // has started, so Back does not return to a checkout that has already been
                    // used.
                    Cart.clear()

                    finish()
                }
            }

            override fun onFailure(call: Call<PlaceOrderResponse>, t: Throwable) {
                super.onFailure(call, t)
                // Lets the user try the same order again after a network or server failure.
                orderSent = false
            }

        })
    }

    /**
     * Recomputes on each return to the screen, for example after login.
     */
    override fun onResume() {
        super.onResume()
        setupValues()
    }

    /**
     * Recomputes every price row. Worked example: priceAfterDiscount 10000, delivery 2000, tax 500
     * gives a total of 12500. With the switch on and a wallet of 15000, the wallet pays 12500 and
     * the total shown is 0. With a wallet of 3000, the wallet pays 3000 and the total shown is
     * 9500. The order price row shows the cart total before any discount.
     */
    private fun setupValues() {
        val totalPrice = Cart.getTotalPrice()
        // toInt() drops any fractional part of the shipping fee.
        val deliveryFee = business.shipping.toInt()
        val discountAmount =
            Cart.getTotalDiscountAmount(business, promos, binding.coupon.text.toString())
        val tax =
            Cart.getTaxValue(business, promos, binding.coupon.text.toString())
        val wallet = if (binding.useWallet!!) Wallet.value else 0

        val priceAfterDiscount =
            Cart.getTotalPriceAfterDiscount(
                business,
                promos,
                binding.coupon.text.toString()
            )

        val total = priceAfterDiscount + deliveryFee + tax

        // The wallet can pay at most the order total, so afterWallet never goes below zero.
        val totalPaid = if (wallet > total) total else wallet
        val afterWallet = total - totalPaid

        binding.orderPrice?.let {
            binding.orderPrice.name.setText(R.string.order_price)
            binding.orderPrice.price.text = String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                totalPrice,
                business.currency
            )
            binding.orderPrice.icon.setImageResource(R.drawable.ic_checkout_order_price)
        }
        binding.discount?.let {
            binding.discount.name.setText(R.string.discount)
            binding.discount.price.text = "- " + String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                discountAmount,
                business.currency
            )
            binding.discount.icon.setImageResource(R.drawable.ic_checkout_discount)
            // The discount row is hidden only when neither a business discount nor the current
            // coupon applies.
            if (!Cart.isDiscountApplicable(business) && !Cart.isPromoCodeApplicable(
                    business,
                    promos,
                    binding.coupon.text.toString()
                )
            ) {
                binding.discount.root.visibility = View.GONE
            } else {
                binding.discount.root.visibility = View.VISIBLE
            }
        }
        binding.deliveryFee?.let {
            binding.deliveryFee.name.setText(R.string.delivery_fee)
            binding.deliveryFee.price.text = String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                deliveryFee,
                business.currency
            )
            binding.deliveryFee.icon.setImageResource(R.drawable.ic_checkout_delivery)
        }
        binding.tax?.let {
            binding.tax.name.setText(R.string.tax)
            binding.tax.price.text = String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                tax,
                business.currency
            )
            binding.tax.icon.setImageResource(R.drawable.ic_checkout_tax)
        }
        // Visibility is set again from Wallet.isWallet on every call, separately from the hiding
        // done in onCreate.
        binding.walletLayout.visibility = if (Wallet.isWallet) View.VISIBLE else View.GONE
        binding.walletText.text =
            getString(R.string.you_have_amount_wallet, Wallet.value, business.currency)
        binding.wallet?.let {
            binding.wallet.icon.setImageResource(R.drawable.ic_checkout_wallet)
            binding.wallet.name.setText(R.string.wallet)
            binding.wallet.price.text = "- " + String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                totalPaid,
                business.currency
            )
        }

        binding.totalPrice?.let {
            binding.totalPrice.name.setText(R.string.total_price)
            binding.totalPrice.price.text = String.format(
                Locale.ENGLISH,
                getString(R.string.price_iqd_int),
                afterWallet,
                business.currency
            )
            binding.totalPrice.icon.setImageResource(R.drawable.ic_checkout_total)
        }
    }

    /**
     * If no fix has arrived yet, the replayed tap reaches the location branch again: it sets
     * confirmed once more and checks permissions. With GPS now on, that check creates the
     * listener, and the first fix replays the tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            // GPS dialog result
            if (resultCode == Activity.RESULT_OK) {
                if (confirmed) {
                    confirmed = false
                    placeOrderButtonListener(orderLater)
                }
            }
        } else if (requestCode == GPS_REQUEST) {
            checkLocationPermissions()
        }
    }
}
