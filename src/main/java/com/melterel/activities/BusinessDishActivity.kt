/*
 * Shows the dishes of one menu category for a business passed in the launching intent, lets the
 * user filter them by text, and opens order confirmation when the cart qualifies. onCreate reads
 * the business, category and reorder flag from the extras. It then either uses the category's own
 * dishes or fetches that category's menu over the network, and both paths end in setupDishes,
 * which builds the list and wires the search field to the adapter's filter. onResume redraws the
 * list and shows or hides the order button from the shared Cart state.
 */
package com.melterel.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melterel.Networking.Models.Business
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.DishRVAdapter
import com.melterel.databinding.ActivityBusinessDishBinding
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.models.NewMenuCategory
import com.melterel.network.requests.BusinessMenuRequest
import com.melterel.network.response.NewBusinessMenuResponse
import com.melterel.ui.MelterelButton
import com.melterel.utilities.Cart
import com.melterel.utilities.CustomDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class BusinessDishActivity : FullScreenBackActivity() {


    /**
     * Carries the business and category to the layout, and showOrderConfirmationPage reads the
     * business back from here.
     */
    lateinit var binding: ActivityBusinessDishBinding

    /**
     * Stays null until setupDishes runs, which may only happen after a network reply, so onResume
     * checks it first.
     */
    private var adapter: DishRVAdapter? = null
    /**
     * Taken from the "RE_ORDER" extra, false when absent, and copied onto the business only when
     * it is passed on to ConfirmOrderActivity.
     */
    private var reorder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityBusinessDishBinding>(this@BusinessDishActivity, R.layout.activity_business_dish)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById(R.id.toolbar))

        // region " Get BUSINESS "
        val business = intent.getParcelableExtra<Business>("BUSINESS")!!
        // This extra and the business extra above are force-unwrapped, so starting the screen
        // without either one throws a NullPointerException here.
        val category = intent.getParcelableExtra<NewMenuCategory>("CATEGORY")!!
        reorder = intent.getBooleanExtra("RE_ORDER", false)
        binding.business = business
        binding.category = category
        // endregion

        // region " Setup DISHES "

        // Dishes not included in the category: load the category's menu first
        if (category.dishes == null || category.dishes!!.isEmpty()) {
            val requestBuilder = RequestBuilder.init(this@BusinessDishActivity).dialog()

            val businessInterface = requestBuilder.build().create(BusinessInterface::class.java)

            // Asks for the menu of just this category, sending the business id and the category id
            // as a string.
            val call = businessInterface.getBusinessMenu(BusinessMenuRequest(business.id, category.id.toString()))

            call.enqueue(object : RequestCallback<NewBusinessMenuResponse>(requestBuilder) {
                override fun onSuccess(body: NewBusinessMenuResponse?) {
                    // Only the first returned category is shown. A null or empty reply never calls
                    // setupDishes, so the list stays empty and the search field has no listener.
                    if (body != null && !body.categories.isEmpty()) {
                        setupDishes(body.categories[0])
                    }

                }
            })
        } else {
            setupDishes(category)
        }
        // endregion

        binding.showOrder.setOnClickListener {
            showOrderConfirmationPage()
        }
    }

    private fun showOrderConfirmationPage() {

        if (binding.business == null) return

        val business = binding.business

        // When eligible, the business gets the reorder flag and goes to ConfirmOrderActivity.
        // Otherwise the method falls through to the dialog.
        if (Cart.eligibleForOrder(binding.business)) {

            business!!.reorder = reorder
            val i = Intent(this@BusinessDishActivity, ConfirmOrderActivity::class.java)
            i.putExtra("BUSINESS", binding.business)
            startActivity(i)

            return
        }

        // Tells the user the minimum and the current cart total, both formatted with the business
        // currency.
        CustomDialog(this@BusinessDishActivity)
                .title(getString(R.string.order_below_minimum_add_more, business!!.minimum, business.currency))
                .message(getString(R.string.your_order_cost_is, Cart.getTotalPrice(), business.currency))
                .positiveButton(R.string.ok)
                .show()
    }

    private fun setupDishes(category: NewMenuCategory) {

        val dishesList = findViewById<RecyclerView>(R.id.dishesList)
        dishesList.layoutManager = LinearLayoutManager(this@BusinessDishActivity)

        val divider = HorizontalDividerItemDecoration.Builder(this@BusinessDishActivity)
                .colorResId(R.color.divider)
                .marginResId(R.dimen.divider_margins)
                .sizeResId(R.dimen.divider_size)
                .build()

        findViewById<RecyclerView>(R.id.dishesList).addItemDecoration(divider)

        // Force-unwraps dishes. On the network path they come from the reply's first category,
        // which this code does not check for null dishes.
        adapter = DishRVAdapter(category.dishes!!)

        findViewById<RecyclerView>(R.id.dishesList).adapter = adapter

        findViewById<EditText>(R.id.search).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change passes the whole current text to the filter, not just the edited
                // part.
                adapter!!.filter(s.toString())
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the screen comes back, for example after returning from
        // ConfirmOrderActivity.
        if (adapter != null)
            adapter!!.notifyDataSetChanged()

        // Checked again on every resume, so the order button appears only while the cart has
        // items.
        findViewById<MelterelButton>(R.id.showOrder).visibility = if (Cart.hasItems()) View.VISIBLE else View.GONE
    }

}
