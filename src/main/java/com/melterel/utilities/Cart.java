/*
 * Keeps the shopping cart as a static map from each dish's unique hash to a stored dish, and
 * derives every price from it. Totals sum each dish's getTotal value, and the business offer and a
 * matching promo code are subtracted from that sum. Tax is taken on the discounted result, and
 * getFinalPrice adds shipping and tax before applying wallet credit. Each discount and tax amount
 * goes through round, which snaps it to the step of the selected country. The map is created
 * lazily and dropped by clear, so each accessor calls getInstance before touching it.
 */
package com.melterel.utilities;

import android.database.Observable;

import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Response.PromoResponse;
import com.melterel.network.models.NewMenuDish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Cart extends Observable {

    private static HashMap<String, NewMenuDish> cart;

    private static HashMap<String, NewMenuDish> getInstance() {
        if (cart == null) {
            cart = new HashMap<>();
        }
        return cart;
    }

    public static void addCartItem(NewMenuDish menuDish) {
        getInstance();
        // A dish without a hash gets a random one, so adding the same dish twice that way makes
        // two lines; a dish that already has a hash replaces its existing line.
        String hash = menuDish.getUniqueHash().isEmpty() ? UUID.randomUUID().toString() : menuDish.getUniqueHash();
        cart.put(hash, menuDish.copyWithUniqueHash(hash));
    }

    public static void removeCartItem(NewMenuDish menuDish) {
        getInstance();
        cart.remove(menuDish.getUniqueHash());
    }

    public static NewMenuDish getCartItem(NewMenuDish menuDish) {
        getInstance();
        return cart.get(menuDish.getUniqueHash());

    }

    public static void clear() {
        // The next call to any accessor starts a fresh, empty map.
        cart = null;
    }

    public static List<NewMenuDish> getCartItems() {
        getInstance();
        // Returns a new list, so callers can change it without altering the map, but the dish
        // objects in it are the stored ones.
        return new ArrayList<>(cart.values());
    }

    public static List<NewMenuDish> getPrunedCartItems() {
        getInstance();
        ArrayList<NewMenuDish> list = new ArrayList<>();
        for (NewMenuDish dish : cart.values()) {
            list.add(dish.getDishWithPrunedExtras());
        }
        return list;
    }

    public static boolean hasDish(NewMenuDish menuDish) {
        getInstance();
        return cart.containsKey(menuDish.getUniqueHash());

    }

    public static boolean hasDishIgnoreExtras(NewMenuDish menuDish) {
        getInstance();
        for (NewMenuDish dish : cart.values()) {
            // Matches by dish id only, so any variant of the same dish counts.
            if (dish.getId().equals(menuDish.getId())) return true;
        }
        return false;
    }

    public static boolean eligibleForOrder(Business business) {
        // business.getMinimum must be a numeric string, or Integer.parseInt throws. For example,
        // with a minimum of "5000", a total of 4750 is not eligible.
        return hasItems() && getTotalPrice() >= Integer.parseInt(business.getMinimum());
    }

    public static boolean hasItems() {
        getInstance();
        return cart.size() > 0;
    }

    public static boolean isDiscountApplicable(Business business) {
        if (!business.isDiscountOffer()) return false;

        int minimum = 0;

        try {
            minimum = business.getOfferMinimum();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getTotalPrice() >= minimum;
    }

    public static boolean isPromoCodeApplicable(Business business,List<PromoResponse> promoResponseList,String promocode) {
        if (!business.isPromoOffer() || promoResponseList == null || promocode == null) return false;

        int minimum = 0;

        PromoResponse coupon = null;
        for (PromoResponse pr: promoResponseList) {
            // Codes match ignoring case, and when several entries match, the last one wins.
            if (pr.getCode().equalsIgnoreCase(promocode))
                coupon = pr;
        }

        if (coupon == null){
            return false;
        }

        try {
            // An unparsable coupon minimum leaves 0, so the coupon applies at any total.
            minimum = Integer.parseInt(coupon.getMinimum());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getTotalPrice() >= minimum;
    }

    public static int getTotalPrice() {
        int total = 0;
        for (NewMenuDish d : Cart.getCartItems()) {
            total += d.getTotal();
        }

        return total;
    }

    public static int getTotalPriceAfterDiscount(Business business) {
        return getTotalPriceAfterDiscount(business,null,null);
    }

    public static int getTotalPriceAfterDiscount(Business business,List<PromoResponse> promoResponseList,String promocode) {
        return getTotalPrice() - getTotalDiscountAmount(business,promoResponseList,promocode);
    }

    public static int getTotalDiscountAmount(Business business) {
        return getTotalDiscountAmount(business,null,null);
    }

    /**
     * Get total order price after discounts, with shipping and tax added and wallet credit subtracted
     */
    public static int getFinalPrice(Business business,List<PromoResponse> promoResponseList,String promocode, boolean useWallet) {

        int amountFromWallet = useWallet ? Wallet.INSTANCE.getValue() : 0;
        int currentAmount;
        currentAmount = getTotalPriceAfterDiscount(business,promoResponseList,promocode) + Integer.parseInt(business.getShipping());
        currentAmount += getTaxValue(business,promoResponseList,promocode);
        // Wallet credit is capped at the amount due, so the result bottoms out at 0. For example,
        // 20000 after discount plus 2000 shipping and 1000 tax gives 23000; a 5000 wallet leaves
        // 18000, and a 30000 wallet leaves 0.
        currentAmount -= amountFromWallet > currentAmount ? currentAmount : amountFromWallet;
        return currentAmount;
    }

    public static int getTotalDiscountAmount(Business business,List<PromoResponse> promoResponseList,String promocode) {
        return getRestDiscount(business) + getPromoDiscount(business,promoResponseList,promocode);
    }

    public static int getRestDiscount(Business business) {
        int discount = 0;
        if (isDiscountApplicable(business)) {
            int amountSpent = getTotalPrice();
            // Offer type "1" is a percentage of the total and type "2" a fixed amount; any other
            // type gives no discount. For example, rate 15 on 10000 gives 1500.
            if ("1".equals(business.getOfferType()))
                discount = (int) (amountSpent * (Integer.parseInt(business.getOfferRate()) / 100f));
            else if ("2".equals(business.getOfferType()))
                discount = Integer.parseInt(business.getOfferRate());
        }
        return round(discount);
    }

    public static int getTaxValue(Business business,List<PromoResponse> promoResponseList,String promocode) {
        if (business.hasTax()){
            // A tax percentage of 10 gives 0.1, so 18000 after discounts yields 1800 before
            // rounding.
            float percentage = business.getTaxPercentage() / 100f;
            // When isMelterelPayer() is true, tax is taken on the price after the business
            // discount only, ignoring the promo code.
            return round(business.isMelterelPayer() ? (getTotalPriceAfterDiscount(business) * percentage) : ((getTotalPriceAfterDiscount(business,promoResponseList,promocode) * percentage)));
        }
        return 0;
    }

    public static int getPromoDiscount(Business business,List<PromoResponse> promoResponseList,String promocode) {
        int amountSpent;
        int discount = 0;
        if (isPromoCodeApplicable(business,promoResponseList,promocode)){
            amountSpent = getTotalPrice();

            PromoResponse coupon = null;
            for (PromoResponse pr: promoResponseList) {
                if (pr.getCode().equalsIgnoreCase(promocode))
                    coupon = pr;
            }

            if (coupon != null) {
                if (coupon.getType() == 1){
                    // Type 1 is a percentage, type 2 is a fixed amount capped at the cart total,
                    // and type 3 equals the shipping fee; any other type gives 0.
                    discount = Math.round(amountSpent * (Integer.parseInt(coupon.getRate())/100f));
                } else if (coupon.getType() == 2){
                    discount = Integer.parseInt(coupon.getRate()) > amountSpent ? amountSpent : Integer.parseInt(coupon.getRate());
                } else if (coupon.getType() == 3){
                    discount = Integer.parseInt(business.getShipping());
                }
            }
        }
        return round(discount);
    }


    public static int round(float value) {
        int divisor;

        switch (LocationUtils.getCountry().getId()) {
            case "1": // amounts in country "1" are rounded to multiples of 250
                divisor = 250;
                break;
            default:
                divisor = 1;
        }
        // For country "1", 1130 / 250 = 4.52 rounds to 5, giving 1250. Elsewhere the divisor is 1,
        // so this is plain rounding to the nearest whole amount.
        return Math.round(value / divisor) * divisor;
    }
}
