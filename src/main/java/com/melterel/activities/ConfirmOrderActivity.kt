/*
 * Shows the cart as a receipt for the business passed in the "BUSINESS" extra, with rows for
 * discount, delivery fee, tax and total, and sends the confirm button either to login or to
 * checkout. The business is kept on the data binding, and every later step reads it from there, so
 * it is set before the list and values are built. Cart contents come from the shared Cart helper,
 * and onResume rebuilds the list and totals from it each time the screen returns, closing the
 * screen when the cart is empty. On creation a silent request also reports the "cart" step for
 * that business.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.ReceiptRVAdapter
import com.melterel.databinding.ActivityConfirmOrderBinding
import com.melterel.Networking.Response.BaseResponse
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.OrderInterface
import com.melterel.network.requests.LastStepRequest
import com.melterel.utilities.Cart
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Locale

class ConfirmOrderActivity : FullScreenBackActivity() {

    lateinit var binding: ActivityConfirmOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order)
        setSupportActionBar(binding.included?.toolbar)

        binding.business = intent.getParcelableExtra("BUSINESS")

        setupRV()

        binding.confirm.setOnClickListener {
            // With no stored "USER" entry, login opens with "PURCHASING" set, and this screen
            // stays beneath it, so onResume refreshes it on return.
            if (!Hawk.contains("USER"))
                startActivity(Intent(
                    this@ConfirmOrderActivity,
                    LoginActivity::class.java
                ).putExtra(
                    "PURCHASING",
                    true
                ))
            else
                placeOrder()
        }

        // This runs once per creation, unlike the refresh in onResume.
        sendLastStepRequest()
    }

    private fun sendLastStepRequest() {
        // Without a business, nothing is sent.
        binding.business?.let { business ->
            RequestBuilderV2<BaseResponse>(this).silent()
                .createCall {
                    return@createCall it.create(OrderInterface::class.java)
                        .lastStep(
                            LastStepRequest(
                                business.id,
                                "cart"
                            )
                        )
                }
                .startRequest()
        }
    }

    private fun placeOrder() {
        startActivity(
            Intent(this@ConfirmOrderActivity, CheckoutActivity::class.java)
                .putExtra(
                    "BUSINESS",
                    binding.business
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the list built there is built again here. An
        // empty cart shows a toast and closes the screen instead.
        if (Cart.hasItems()) {
            setupRV()
            setupValues()
        } else {
            Toast.makeText(this, R.string.cart_is_empty, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun setupValues() {
        // Shipping is a string parsed as a whole number; a missing business or missing shipping
        // counts as 0.
        val delivery = binding.business?.shipping?.let {
            Integer.parseInt(it)
        } ?: 0
        val discount = Cart.getTotalDiscountAmount(binding.business)
        val tax = Cart.getTaxValue(binding.business, null, null)
        // Total is the price after discount plus delivery plus tax, e.g. 10000 after discount,
        // 2000 delivery and 500 tax give 12500.
        val total = Cart.getTotalPriceAfterDiscount(binding.business)
            .plus(delivery)
            .plus(tax)

        //setup discount layout
        binding.discount?.name?.setText(R.string.discount)
        // Every row uses the same format string with the amount first and the currency second.
        // Locale.ENGLISH fixes the digit style whatever the device locale is.
        binding.discount?.price?.text = String.format(
            Locale.ENGLISH,
            getString(R.string.price_iqd_int),
            discount,
            binding.business?.currency
        )
        binding.discount?.icon?.setImageResource(R.drawable.ic_checkout_discount)

        //setup Delivery fee layout
        binding.deliveryFee?.name?.setText(R.string.delivery_fee)
        binding.deliveryFee?.price?.text = String.format(
            Locale.ENGLISH,
            getString(R.string.price_iqd_int),
            delivery,
            binding.business?.currency
        )
        binding.deliveryFee?.icon?.setImageResource(R.drawable.ic_checkout_delivery)

        //setup Tax layout
        binding.tax?.name?.setText(R.string.tax)
        binding.tax?.price?.text = String.format(
            Locale.ENGLISH,
            getString(R.string.price_iqd_int),
            tax,
            binding.business?.currency
        )
        binding.tax?.icon?.setImageResource(R.drawable.ic_checkout_tax)

        //setup Total price layout
        binding.totalPrice?.name?.setText(R.string.total_price)
        binding.totalPrice?.price?.text = String.format(
            Locale.ENGLISH,
            getString(R.string.price_iqd_int),
            total,
            binding.business?.currency
        )
        binding.totalPrice?.icon?.setImageResource(R.drawable.ic_checkout_total)
    }

    private fun setupRV() {
        binding.list.layoutManager = LinearLayoutManager(this)
        // Added once: this runs again on every resume
        if (binding.list.itemDecorationCount == 0) binding.list.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider)
                .marginResId(R.dimen.divider_margins)
                .sizeResId(R.dimen.divider_size)
                .build()
        )

        // A new adapter is made on each call, so the rows show the cart as it is at that moment,
        // priced in the business currency.
        binding.list.adapter = ReceiptRVAdapter(
            Cart.getCartItems(),
            binding.business?.currency
        )
    }
}
