/*
 * Checks Cart's money rules on a fixed cart worth 28500: line keys, totals against the business
 * minimum, option limits, business offers, tax, coupons and the wallet. fillCart runs before each
 * test and resets the country, the wallet and the cart before adding lines. Each test therefore
 * starts from the same cart and only changes the Business b and the coupon list.
 */
package com.melterel;

import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.Location;
import com.melterel.Networking.Response.PromoResponse;
import com.melterel.network.models.DishOption;
import com.melterel.network.models.NewMenuDish;
import com.melterel.utilities.Cart;
import com.melterel.utilities.Wallet;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order rules the cart, checkout and order request rest on. */
public class CartTest extends AppTestBase {
    /**
     * A new one per test; fillCart sets shipping to 2000 and the minimum to 28500, equal to the
     * cart total, so the minimum sits exactly on the boundary.
     */
    private final Business b = new Business();

    @Before
    public void fillCart() {
        Hawk.put("SAVED_COUNTRY", new Location("1", "Iraq", false));
        // Wallet and Cart hold shared state across tests, so both are cleared before any line is
        // added.
        Wallet.INSTANCE.setValue(0);
        Cart.clear();
        // 2 x (10000 truncated + 1250 rounded, the unselected 500 not counted) + two separate lines of 3000
        NewMenuDish grill = dish("10000.9", 2, option("checkbox", "0", "2", item("1249.6", true), item("500", false)));
        Cart.addCartItem(grill);
        Cart.addCartItem(dish("3000", 1));
        Cart.addCartItem(dish("3000", 1));
        b.set_shipping("2000");
        b.setMinimum("28500");
    }

    @Test
    public void linesTotalsAndMinimum() {
        assertEquals(3, Cart.getCartItems().size());
        // 2 x 11250 + 3000 + 3000 = 28500.
        assertEquals(28500, Cart.getTotalPrice());
        // The cart is eligible when the minimum equals the total, and not when the minimum is 250
        // above it.
        assertTrue(Cart.eligibleForOrder(b));
        b.setMinimum("28750");
        assertFalse(Cart.eligibleForOrder(b));

        // editing a line keeps its key: same number of lines, new quantity
        NewMenuDish line = null;
        // The grill is the only line with extras.
        for (NewMenuDish d : Cart.getCartItems()) if (d.getExtras() != null) line = d;
        line.set_quantity(3);
        Cart.addCartItem(line);
        assertEquals(3, Cart.getCartItems().size());
        // 3 x 11250 = 33750 for the grill, plus the two 3000 lines.
        assertEquals(33750 + 6000, Cart.getTotalPrice());
        // the order sends only the chosen extras, with the prices the app computed
        for (NewMenuDish d : Cart.getPrunedCartItems())
            if (d.getExtras() != null) {
                assertEquals(1, d.getExtras().get(0).getItems().size());
                assertEquals(33750, d.getTotal());
            }
        Cart.removeCartItem(line);
        assertEquals(6000, Cart.getTotalPrice());
        Cart.clear();
        // An empty cart is not eligible, even against a business with no minimum set.
        assertFalse(Cart.eligibleForOrder(new Business()));
    }

    @Test
    public void optionMinAndMax() {
        // Minimum 1 and maximum 2 over three items: choosing none or all three fails, choosing one
        // or two passes.
        DishOption o = option("checkbox", "1", "2", item("0", false), item("0", false), item("0", false));
        assertFalse(o.validate());
        o.getItems().get(0).setSelected(true);
        assertTrue(o.validate());
        o.getItems().get(1).setSelected(true);
        assertTrue(o.validate());
        o.getItems().get(2).setSelected(true);
        assertFalse(o.validate());
        // A null minimum and a non-numeric maximum still validate when one item is chosen.
        assertTrue(option("checkbox", null, "x", item("0", true)).validate());
    }

    @Test
    public void businessDiscountTaxAndRounding() {
        b.setDiscountOffer(true);
        b.setOfferType("1");
        b.setOfferRate("10");
        b.setTax("10");
        // 10% of 28500 = 2850 -> 2750 in country 1; tax 10% of 25750 = 2575 -> 2500
        assertEquals(2750, Cart.getRestDiscount(b));
        assertEquals(2500, Cart.getTaxValue(b, null, null));
        assertEquals(25750 + 2000 + 2500, Cart.getFinalPrice(b, null, null, false));
        // In country 5002 neither value is rounded: the discount stays 2850, and 10% of 28500 -
        // 2850 = 25650 gives a tax of 2565.
        Hawk.put("SAVED_COUNTRY", new Location("5002", "Sudan", false));
        assertEquals(2850, Cart.getRestDiscount(b));
        assertEquals(2565, Cart.getTaxValue(b, null, null));
        // Offer type 2 takes the rate as a flat amount; an offer minimum above the 28500 total, or
        // offer type 3, gives no discount.
        b.setOfferType("2");
        b.setOfferRate("1000");
        assertEquals(1000, Cart.getTotalDiscountAmount(b));
        b.setOfferMinimum(30000);
        assertEquals(0, Cart.getTotalDiscountAmount(b));
        b.setOfferMinimum(0);
        b.setOfferType("3");
        assertEquals(0, Cart.getTotalDiscountAmount(b));
    }

    @Test
    public void couponTypesTaxAndWallet() {
        List<PromoResponse> coupons = Arrays.asList(new PromoResponse("SAVE10", 1, "10", "10000", "", false),
                new PromoResponse("FLAT", 2, "50000", "0", "", false), new PromoResponse("FREE", 3, "0", "0", "", false),
                new PromoResponse("BIG", 1, "10", "99999", "", false));
        // Coupons do not apply while the business has no promo offer.
        assertFalse(Cart.isPromoCodeApplicable(b, coupons, "SAVE10"));
        b.setPromoOffer(true);
        // Codes match regardless of case; SAVE10 is 10% of 28500 = 2850, rounded down to 2750 as
        // with business discounts.
        assertEquals(2750, Cart.getPromoDiscount(b, coupons, "save10"));
        // The 50000 flat coupon is capped at the 28500 cart total; FREE, a type 3 coupon, gives
        // the 2000 shipping.
        assertEquals(28500, Cart.getPromoDiscount(b, coupons, "FLAT"));
        assertEquals(2000, Cart.getPromoDiscount(b, coupons, "FREE"));
        // BIG needs an order of 99999 and NOPE is not in the list, so neither applies, and NOPE
        // discounts nothing.
        assertFalse(Cart.isPromoCodeApplicable(b, coupons, "BIG"));
        assertFalse(Cart.isPromoCodeApplicable(b, coupons, "NOPE"));
        assertEquals(0, Cart.getTotalDiscountAmount(b, coupons, "NOPE"));

        b.setTax("10");
        // tax on the total after the coupon, unless Melterel pays for the coupon
        assertEquals(2500, Cart.getTaxValue(b, coupons, "SAVE10"));
        b.setMelterelPayer(true);
        // With the payer flag set, tax is 10% of the full 28500 = 2850, rounded down to 2750.
        assertEquals(2750, Cart.getTaxValue(b, coupons, "SAVE10"));
        b.setMelterelPayer(false);
        // wallet pays at most the amount due
        Wallet.INSTANCE.setValue(5000);
        // The 5000 in the wallet comes off the 30250 due; 50000 covers all of it, and the price
        // stops at 0 instead of going negative.
        assertEquals(25750 + 2000 + 2500 - 5000, Cart.getFinalPrice(b, coupons, "SAVE10", true));
        Wallet.INSTANCE.setValue(50000);
        assertEquals(0, Cart.getFinalPrice(b, coupons, "SAVE10", true));
    }

    private static NewMenuDish dish(String price, int quantity, DishOption... options) {
        NewMenuDish d = new NewMenuDish();
        // The id is the price, so both 3000 dishes share an id yet remain two separate lines.
        d.setId(price);
        d.setDishPrice(price);
        // A dish without options gets null extras, which is how linesTotalsAndMinimum picks out
        // the grill line.
        d.setExtras(options.length == 0 ? null : Arrays.asList(options));
        d.set_quantity(quantity);
        return d;
    }

    private static DishOption option(String type, String min, String max, DishOption.Item... items) {
        // The constructor takes the maximum before the minimum, the reverse of this helper's
        // parameters.
        return new DishOption("1", "Sides", type, Arrays.asList(items), "#43a047", max, min);
    }

    private static DishOption.Item item(String price, boolean selected) {
        return new DishOption.Item(0, "item " + price, price, "IQD", selected);
    }
}
