/*
 * Shows one past order received in the intent under "ORDER": setValues fills the status, date,
 * address, fee, discount and total rows and lists the ordered dishes, all read back from the
 * binding. The confirm button lets the user order the same dishes again. It rebuilds the cart from
 * the order's business dishes and opens BusinessMenuActivity with that business and a REORDER
 * flag. Without a selected area and city it shows a blocking dialog instead.
 */
package com.melterel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.melterel.Networking.Models.Order;
import com.melterel.R;
import com.melterel.activities.base.FullScreenBackActivity;
import com.melterel.adapters.ReceiptRVAdapter;
import com.melterel.databinding.ActivityOrderDetailsBinding;
import com.melterel.network.models.DishOption;
import com.melterel.network.models.NewMenuDish;
import com.melterel.utilities.Cart;
import com.melterel.utilities.CustomDialog;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Prefs;
import com.melterel.utilities.Tools;

import java.util.Locale;

public class OrderDetailsActivity extends FullScreenBackActivity {

    ActivityOrderDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);

        setSupportActionBar(binding.included.toolbar);

        // setValues and the confirm listener both read the order back from the binding, so it must
        // be set before either runs.
        binding.setOrder(getIntent().getParcelableExtra("ORDER"));

        setValues();

        // Hawk.get falls back to false, so the button stays hidden when FIRST_ORDER was never
        // stored, and it is always hidden when Prefs.isRest() is true.
        if (Hawk.get("FIRST_ORDER", false) && !Prefs.isRest()) {
            binding.confirm.setVisibility(View.VISIBLE);
        } else {
            binding.confirm.setVisibility(View.GONE);
        }

        binding.confirm.setOnClickListener(v -> {
            if (LocationUtils.areaSelected() && LocationUtils.citySelected() && !Prefs.isRest()) {
                // Clearing first means the cart afterwards holds only this order's dishes, not a
                // mix with whatever was in it before.
                Cart.clear();
                for (NewMenuDish dish : binding.getOrder().getOrderData().getBusiness().getDishes()) {
                    // Dishes with a null extras list skip the loop and are added unchanged.
                    if (dish.getExtras() != null) {
                        for (DishOption extra : dish.getExtras()) {
                            for (DishOption.Item item : extra.getItems()) {
                                // The stored extras are all treated as chosen: every item of every
                                // extra group is flagged selected before its dish is added to the
                                // cart.
                                item.setSelected(true);
                            }
                        }
                    }
                    Cart.addCartItem(dish);
                }

                Intent businessMenuIntent = new Intent(OrderDetailsActivity.this, BusinessMenuActivity.class);
                businessMenuIntent.putExtra("BUSINESS", binding.getOrder().getOrderData().getBusiness());
                businessMenuIntent.putExtra("REORDER", true);
                startActivity(businessMenuIntent);
            } else {
                // The dialog cannot be dismissed, so OK is the only way out, and it calls
                // Tools.restart.
                new CustomDialog(this).title(R.string.choose_city_and_area_to_proceed)
                        .positiveButton(R.string.ok)
                        .listener(v1 -> Tools.restart(this))
                        .cancelable(false)
                        .show();
            }

        });
    }

    /**
     * Each row is an included layout with icon, name and price views, and the price view carries
     * the value text.
     */
    private void setValues() {
        Order order = binding.getOrder();

        binding.status.icon.setImageResource(R.drawable.ic_checkout_status);
        binding.status.name.setText(R.string.order_status);
        binding.status.price.setText(order.getStatustext());

        binding.date.icon.setImageResource(R.drawable.ic_checkout_date);
        binding.date.name.setText(R.string.order_date);
        binding.date.price.setText(order.getDate());

        binding.city.icon.setImageResource(R.drawable.ic_location);
        binding.city.name.setText(R.string.delivery_location);
        binding.city.price.setText(order.getOrderData().getBuyer().getAddress());

        binding.deliveryFee.icon.setImageResource(R.drawable.ic_checkout_delivery);
        binding.deliveryFee.name.setText(R.string.delivery_fee);
        // Locale.ENGLISH fixes the number formatting whatever the device language; the pattern
        // takes the amount first and the business currency second.
        binding.deliveryFee.price.setText(String.format(Locale.ENGLISH, getString(R.string.price_iqd), order.getOrderData().getDeliveryFee(), binding.getOrder().getOrderData().getBusiness().getCurrency()));

        binding.discount.icon.setImageResource(R.drawable.ic_checkout_discount);
        binding.discount.name.setText(R.string.discount);
        binding.discount.price.setText(String.format(Locale.ENGLISH, getString(R.string.price_iqd), order.getOrderData().getDiscountPrice(), binding.getOrder().getOrderData().getBusiness().getCurrency()));

        binding.totalPrice.icon.setImageResource(R.drawable.ic_checkout_total);
        binding.totalPrice.name.setText(R.string.total_price);
        // The total uses a separate price_iqd_int pattern, while fee and discount share price_iqd.
        binding.totalPrice.price.setText(String.format(Locale.ENGLISH, getString(R.string.price_iqd_int), order.getOrderData().getTotal(), binding.getOrder().getOrderData().getBusiness().getCurrency()));

        binding.list.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
        // The receipt list gets the business's dishes and its currency, the same currency used for
        // the rows above.
        binding.list.setAdapter(new ReceiptRVAdapter(order.getOrderData().getBusiness().getDishes(), order.getOrderData().getBusiness().getCurrency(), false));
    }
}
