/*
 * Shows one business's menu as a two-column grid and drives the cart's exit and checkout paths.
 * onCreate reads the business and reorder flag from the intent and calls loadMenus, whose success
 * callback fills the grid and, on a reorder, jumps once to order confirmation. The cart is shared
 * through the Cart object: onResume shows the cancel item only when it holds items, and back or
 * cancel asks before clearing it and reporting a "cancel" last step. Businesses that can be ranked
 * get a rating prompt one second after creation.
 */
package com.melterel.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.MenuRVAdapter
import com.melterel.databinding.ActivityBusinessMenuBinding
import com.melterel.exts.isSafe
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestBuilderV2
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.models.NewMenuCategory
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.requests.LastStepRequest
import com.melterel.network.response.NewBusinessMenuResponse
import com.melterel.network.interfaces.RatingInterface
import com.melterel.network.requests.SendBusinessRatingRequest
import com.melterel.ui.RatingMessageView
import com.melterel.utilities.BusinessesUtils
import com.melterel.utilities.Cart
import com.melterel.utilities.CustomDialog
import com.melterel.utilities.Prefs

class BusinessMenuActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityBusinessMenuBinding
    /**
     * Cancel item from the options menu; it stays null until onCreateOptionsMenu has run, so every
     * use goes through a safe call.
     */
    var cancel: MenuItem? = null
    /**
     * One-shot flag that starts equal to reorder and is cleared after the first successful menu
     * load, so confirmation opens automatically only once.
     */
    var reorderUI = false
    var reorder = false
    var menu: MutableList<NewMenuCategory> = mutableListOf()
    var canGoBack: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_menu)
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById(R.id.toolbar))
        // The business must be passed under "BUSINESS"; the later non-null assertions throw if it
        // is absent.
        binding.business = intent.getParcelableExtra("BUSINESS")
        reorder = intent.getBooleanExtra("REORDER", false)
        reorderUI = reorder

        loadMenus(binding.business!!.id)

        binding.showOrder.setOnClickListener { showOrderConfirmationPage() }
        setupRanking()
    }

    private fun setupRanking() {
        if (binding.business!!.canRank) {
            // Delays the prompt by 1000 ms, and isSafe() is checked inside the delayed block so no
            // view is added once the activity is no longer usable.
            Handler().postDelayed({
                if (this@BusinessMenuActivity.isSafe()) {
                    binding.messagesContainer.addView(
                        RatingMessageView(this, null, { view, rating, comment ->
                            RequestBuilderV2<BaseResponse>(this@BusinessMenuActivity).dialog().createCall {
                                // The rating and comment from the view are asserted non-null
                                // before they are sent with the business id.
                                it.create(RatingInterface::class.java).rateBusiness(
                                    SendBusinessRatingRequest(
                                        binding.business!!.id, rating!!, comment!!
                                    )
                                )
                            }.setSuccessListener {
                                view.removeWithAnimation()
                                // Marking the business as not rankable only after a successful
                                // reply keeps the prompt available again if the request fails.
                                BusinessesUtils.setBusinessCanRank(binding.business!!.id, false)
                            }.startRequest()
                        }, {
                            // Dismissing the prompt only removes the view and sends nothing.
                            it.removeWithAnimation()
                        })
                    )
                }
            }, 1000)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuInflater(this).inflate(R.menu.menu_order, menu)
        cancel = menu.findItem(R.id.cancel_order)
        prepareMenuTextStyle()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel_order) {
            cancelOrder()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun prepareMenuTextStyle() {
        val string = SpannableString(cancel?.title)
        // Colours the whole title black by spanning from index 0 to its length.
        string.setSpan(ForegroundColorSpan(Color.BLACK), 0, string.length, 0)
        cancel?.title = string
    }

    private fun showOrderConfirmationPage() {
        binding.business?.also { business ->
            if (Cart.eligibleForOrder(binding.business)) {
                // The reorder flag is copied onto the business object so ConfirmOrderActivity
                // receives it inside the same parcel.
                business.reorder = reorder
                startActivity(Intent(
                    this@BusinessMenuActivity, ConfirmOrderActivity::class.java
                ).putExtra("BUSINESS", binding.business))
            } else {
                CustomDialog(this@BusinessMenuActivity).title(
                    getString(R.string.order_below_minimum_add_more, business.minimum, business.currency)
                ).message(
                    getString(R.string.your_order_cost_is, Cart.getTotalPrice(), business.currency)
                ).positiveButton(R.string.ok).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so that returning from confirmation with an emptied or
        // changed cart updates both the bound state and the cancel item.
        binding.eligible = Cart.hasItems()
        cancel?.isVisible = binding.eligible ?: false
    }

    private fun loadMenus(id: String) {
        val requestBuilder = RequestBuilder.init(this).dialog()
        requestBuilder.build().create(BusinessInterface::class.java)
            .getBusinessMenu(BusinessMenuRequest(id))
            .enqueue(object : RequestCallback<NewBusinessMenuResponse>(requestBuilder) {
                override fun onSuccess(body: NewBusinessMenuResponse?) {
                    // A null body or null categories list leaves the grid empty and skips the
                    // automatic confirmation.
                    body?.categories?.let { categories ->
                        this@BusinessMenuActivity.menu = categories.toMutableList()
                        this@BusinessMenuActivity.binding.menuList.layoutManager =
                            GridLayoutManager(this@BusinessMenuActivity, 2)
                        this@BusinessMenuActivity.binding.menuList.adapter =
                            MenuRVAdapter(categories, this@BusinessMenuActivity.binding.business!!, reorder)
                        // Runs only after the adapter is set, so a reorder reaches confirmation
                        // with the menu already loaded behind it.
                        if (reorderUI) {
                            reorderUI = false
                            showOrderConfirmationPage()
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        // With items in the cart, back goes through the same confirmation as the cancel item; an
        // empty cart leaves normally.
        if (Cart.hasItems())
            cancelOrder()
        else
            super.onBackPressed()
    }

    private fun cancelOrder() {
        CustomDialog(this)
            .title(R.string.cart_will_be_deleted_if_you_exit)
            .message(R.string.are_you_sure)
            .positiveButton(R.string.yes)
            .negativeButton(R.string.no)
            .listener {
                // The listener runs only for the positive button. The request is started before
                // the cart is cleared and the activity finishes, so it still uses the current
                // business id.
                sendLastStepRequest()
                Cart.clear()
                finish()
            }
            .show()
    }

    private fun sendLastStepRequest() {
        // Built with silent() instead of dialog() and given no success listener, so its result is
        // never handled here.
        RequestBuilderV2<BaseResponse>(this).silent().createCall {
            it.create(OrderInterface::class.java)
                .lastStep(LastStepRequest(
                    binding.business!!.id, "cancel", Prefs.getCountryID()
                ))
        }.startRequest()
    }
}
