/*
 * Shows one dish passed in the intent under "DISH", lets the user choose its option items in
 * dialogs, and writes the result to the Cart. The dish bound to the layout is either the cart's
 * existing entry or the passed dish with quantity 1. The option dialogs change the items of that
 * bound dish's extras and refresh the options list adapter. On confirm, the adapter's validation
 * gates the change, and a quantity of zero or less removes the entry instead of adding it. Tapping
 * the image or the fullscreen button opens the image in PhotoViewActivity.
 */
package com.melterel.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.melterel.R
import com.melterel.activities.base.FullScreenBackActivity
import com.melterel.adapters.DishOptionsRVAdapter
import com.melterel.databinding.ActivityAddToCartBinding
import com.melterel.exts.safeDismiss
import com.melterel.network.models.DishOption
import com.melterel.network.models.NewMenuDish
import com.melterel.ui.MelterelButton
import com.melterel.utilities.Cart

class AddToCartActivity : FullScreenBackActivity() {

    private lateinit var binding: ActivityAddToCartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_to_cart)
        setSupportActionBar(binding.included?.toolbar)

        // The non-null assertion makes the activity throw if it is started without a "DISH" extra.
        val dish = intent.getParcelableExtra<NewMenuDish>("DISH")!!

        // The options list gets a layout manager and adapter only when the dish has extras, and
        // the cast in the click handler below relies on the same condition.
        if (dish.extras != null) {
            binding.options.layoutManager = LinearLayoutManager(this)
            binding.options.adapter = DishOptionsRVAdapter(dish.extras!!) {
                showOptionDialog(it)
            }
        }

        // If the dish is already in the cart, the cart's item is bound instead, so its earlier
        // quantity and options are edited rather than reset to quantity 1.
        if (Cart.hasDish(dish)) {
            binding.dish = Cart.getCartItem(dish)
        } else {
            dish.set_quantity(1)
            binding.dish = dish
        }

        binding.addToCart.setOnClickListener {

            if (dish.extras != null) {
                val adapter = binding.options.adapter as DishOptionsRVAdapter

                if (!adapter.validate()) {
                    Toast.makeText(this, R.string.add_required_additions_to_proceed, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            // Quantity is read from the bound dish, not the intent dish, because the layout edits
            // the bound object.
            if (binding.dish!!.get_quantity() > 0) {
                Cart.addCartItem(binding.dish!!)
            } else {
                Cart.removeCartItem(binding.dish!!)
            }

            onBackPressed()
        }

        binding.image.setOnClickListener { openImageFullscreen(dish) }
        binding.fullscreenButton.setOnClickListener { openImageFullscreen(dish) }
    }

    private fun showOptionDialog(option: DishOption) {
        val view = layoutInflater.inflate(R.layout.layout_option_dialog, null, false)
        val context = this
        val dialog = MaterialDialog.Builder(context)
                .customView(view, false)
                .show()

        if (option.isCheck) {
            view.findViewById<TextView>(R.id.instructionTextView).visibility = View.VISIBLE

            // The index math expects the formatted string to hold two parenthesized groups, the
            // minimum first. For "at least (1) and at most (3)", minStart lands just after the
            // first '(' and minEnd on its ')', so only "1" is styled. The second search starts at
            // minEnd so that it finds the "3" group.
            val fullString = getString(R.string.you_need_to_select_at_least_item_and_at_most_items, option.minOptions, option.maxOptions)
            val minStart = fullString.indexOf('(') + 1
            val minEnd = fullString.indexOf(')')
            val maxStart = fullString.indexOf('(', minEnd) + 1
            val maxEnd = fullString.indexOf(')', maxStart)

            val spannable = SpannableString(fullString)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), minStart, minEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), minStart, minEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), maxStart, maxEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), maxStart, maxEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            view.findViewById<TextView>(R.id.instructionTextView).text = spannable
        }

        // Each item gets its own horizontal row holding the selector and, unless the price is the
        // string "0", a price label.
        option.items.forEach {
            val container = view.findViewById<LinearLayout>(R.id.selectorContainer)

            val parent = LinearLayout(context)
            parent.addView(createOptionDialogSelector(option, it))

            if (it.price != "0") {
                parent.addView(createOptionPriceDialogItem(it))
            }

            container.addView(parent)
        }

        view.findViewById<MelterelButton>(R.id.confirm).setOnClickListener {
            if (option.validate()) {
                // Copies this option's items onto the extra with the same id on the bound dish.
                // Reassigning binding.dish to itself pushes the change to the layout.
                binding.dish?.extras?.firstOrNull { it.id == option.id }?.items = option.items
                binding.dish = binding.dish

                (binding.options.adapter as? DishOptionsRVAdapter)?.update(binding.dish!!.extras!!)

                dialog.safeDismiss(this)
            } else {
                // When validation fails, the dialog stays open and shows the same min/max message
                // as a toast.
                Toast.makeText(this, getString(R.string.you_need_to_select_at_least_item_and_at_most_items, option.minOptions, option.maxOptions), Toast.LENGTH_LONG).show()
            }
        }

        view.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            // Cancel clears every selection of this option, including ones confirmed earlier, then
            // syncs the bound dish and the adapter the same way confirm does.
            option.items.forEach { it.isSelected = false }

            binding.dish?.extras?.firstOrNull { it.id == option.id }?.items = option.items
            binding.dish = binding.dish

            (binding.options.adapter as? DishOptionsRVAdapter)?.update(binding.dish!!.extras!!)

            dialog.safeDismiss(this)
        }
    }

    private fun createOptionDialogSelector(option: DishOption, item: DishOption.Item): CompoundButton {
        // Check-type options use checkboxes and allow several picks. Other options use radio
        // buttons.
        val selector = if (option.isCheck) CheckBox(this) else RadioButton(this)
        val margin = selector.resources.getDimension(R.dimen.dimen_8dp).toInt()

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.weight = 1f
        params.setMargins(margin, margin, margin, margin)

        selector.layoutParams = params
        selector.text = item.name
        selector.textSize = 16f
        selector.setTextColor(Color.BLACK)
        selector.setTypeface(ResourcesCompat.getFont(this, R.font.the_sans_arabic), Typeface.BOLD)
        selector.isChecked = item.isSelected

        // The item's isSelected flag follows the button, so option.validate and the confirm copy
        // see the current picks.
        selector.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked

            if (option.isRadio && isChecked) {
                // The selector sits in its own row inside selectorContainer, so there is no shared
                // RadioGroup. Going up two parents and unchecking every RadioButton in every row
                // keeps a single pick. Each unchecked button's own listener clears its item.
                val rg = selector.parent.parent as LinearLayout

                for (c in rg.children) {
                    for (r in (c as LinearLayout).children) {
                        if (r is RadioButton) {
                            r.isChecked = false
                        }
                    }
                }

                selector.isChecked = true
            }
        }

        return selector
    }

    private fun createOptionPriceDialogItem(item: DishOption.Item): TextView {
        val textView = TextView(this)
        val margin = textView.resources.getDimension(R.dimen.dimen_8dp).toInt()
        val typeface = ResourcesCompat.getFont(this, R.font.the_sans_arabic)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(margin, margin, margin, margin)

        textView.layoutParams = params
        // The label is the price and the currency joined by one space.
        textView.text = item.price + " " + item.currency
        textView.typeface = typeface
        textView.textSize = 16f

        return textView
    }

    private fun openImageFullscreen(dish: NewMenuDish) {
        val intent = Intent(this, PhotoViewActivity::class.java)
        intent.putExtra("IMAGE_URL", dish.image)

        // Scene transition animations need Lollipop or later. There, binding.image is the shared
        // element under the IMAGE_TRANSITION name; older versions start the activity without the
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.image, getString(R.string.IMAGE_TRANSITION))
            ActivityCompat.startActivity(this, intent, option.toBundle())
        } else {
            startActivity(intent)
        }
    }
}
