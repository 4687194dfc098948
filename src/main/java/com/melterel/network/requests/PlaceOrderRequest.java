/*
 * Builds the place-order request from a business holding the cart dishes, the contact name and
 * phone, promo responses, a code, the wallet flag and an optional expected time. The nested Data
 * uses Cart to compute the totals, discount, tax, promo and wallet amounts, and its Buyer adds the
 * user, location and device details. The finished Data is turned into one JSON string and stored
 * in the data field. Prices and location are read from shared state (Cart, Wallet, LocationUtils,
 * Prefs, Hawk) at the moment of construction.
 */
package com.melterel.network.requests;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.User;
import com.melterel.Networking.Response.PromoResponse;
import com.melterel.network.models.NewMenuDish;
import com.melterel.network.requests.base.BaseRequest;
import com.melterel.utilities.Cart;
import com.melterel.utilities.CurrentLocation;
import com.melterel.utilities.LocationUtils;
import com.melterel.utilities.Prefs;
import com.melterel.utilities.Tools;
import com.melterel.utilities.Wallet;

import java.util.Collections;
import java.util.List;

public class PlaceOrderRequest extends BaseRequest {

    @SerializedName("id")
    private String id;
    /**
     * When this request is itself serialized, data appears as a single string value containing the
     * encoded Data, not as a nested object.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("ordercomment")
    private String ordercomment;


    public PlaceOrderRequest(Business business, Data.Buyer.Location location,
                             String name, String tel, List<PromoResponse> promoResponses,
                             String code, boolean isWalletUsed, String expectedTime) {
        // Tools.getUser() must return a user here; the same user also supplies Buyer's id and,
        // outside rest mode, its name and phone.
        id = Tools.getUser().getId();
        data = new Gson().toJson(new Data(
                business,
                location,
                name,
                tel,
                promoResponses,
                code,
                isWalletUsed,
                expectedTime)
        );
        // The nearest point is stored here with its line breaks intact, while Buyer.address
        // replaces them with spaces.
        ordercomment = LocationUtils.getNearestPoint();
    }

    public static class Data {
        /**
         * Total and total are two separate JSON keys that Gson writes side by side, both holding
         * the same final price.
         */
        @SerializedName("Total")
        private int Total;
        @SerializedName("total")
        private int total;
        @SerializedName("discountoffer")
        private boolean discountOffer;
        @SerializedName("discounttype")
        private String discountType;
        @SerializedName("discountprice")
        private String discountPrice;
        @SerializedName("discountrate")
        private String discountRate;
        @SerializedName("deliveryfee")
        private String deliveryfee;
        @SerializedName("reorder")
        private boolean reorder;
        @SerializedName("tax")
        private int tax;

        @SerializedName("is_rest_new")
        private boolean isRestNew;
        @SerializedName("expected_time")
        private String expectedTime;
        @SerializedName("is_scheduled")
        private Boolean isScheduled;

        /**
         * These boxed fields stay null when no matching promo is found. The default Gson used
         * above omits null fields, so the promo keys are then absent from data; walletValue
         * likewise stays null when the wallet is unused.
         */
        @SerializedName("promooffer")
        private Boolean promoOffer;
        @SerializedName("promotype")
        private Integer promoType;
        @SerializedName("promocode")
        private String promoCode;
        @SerializedName("promorate")
        private String promoRate;
        @SerializedName("promomin")
        private String promoMinimum;
        @SerializedName("promoprice")
        private String promoPrice;
        @SerializedName("melterel_is_payer")
        private Boolean isMelterelPayer;
        @SerializedName("walletused")
        private Boolean walletUsed;
        @SerializedName("walletvalue")
        private Integer walletValue;
        @SerializedName("business")
        private List<Business> business;
        @SerializedName("buyer")
        private Buyer buyer;


        public Data(Business business, Buyer.Location location,
                    String name, String tel, List<PromoResponse> responses, String code, boolean isWalletUsed, String expectedTime) {
            this.Total = Cart.getFinalPrice(business, responses, code, isWalletUsed);
            this.total = Total;
            this.discountOffer = business.isDiscountOffer();
            this.discountType = business.getOfferType();
            // The restaurant discount is kept as text, which isDiscounted later compares against
            // "0".
            this.discountPrice = String.valueOf(Cart.getRestDiscount(business));
            this.discountRate = business.getOfferRate();
            this.deliveryfee = business.getShipping();
            this.reorder = business.isReorder();
            // Tax is computed from the same responses and code as the final price, but without the
            // wallet flag.
            this.tax = Cart.getTaxValue(business, responses, code);

            this.isRestNew = BuildConfig.REST;
            this.expectedTime = expectedTime;
            // Scheduling is inferred only from whether an expected time was given; null means an
            // immediate order.
            this.isScheduled = expectedTime != null;


            // Get actual code
            if (Cart.isPromoCodeApplicable(business, responses, code)) {
                PromoResponse response = null;
                // The loop has no break, so when several responses match the code ignoring case,
                // the last one wins. If none matches, every promo field stays null even though the
                // code was judged applicable.
                for (PromoResponse promoResponse : responses) {
                    if (promoResponse.getCode().equalsIgnoreCase(code)) {
                        response = promoResponse;
                    }
                }

                if (response != null) {
                    this.promoOffer = true;
                    this.promoType = response.getType();
                    this.promoCode = response.getCode();
                    this.promoRate = response.getRate();
                    this.promoMinimum = response.getMinimum();
                    // The discount is recomputed with the matched response's own code, which may
                    // differ in letter case from the code typed in.
                    this.promoPrice = String.valueOf(Cart.getPromoDiscount(business, responses, response.getCode()));
                    this.isMelterelPayer = response.getMelterelIsPayer();
                }
            }

            this.walletUsed = isWalletUsed;
            // walletValue is the wallet balance capped at what the order can absorb: the
            // discounted items plus delivery fee plus tax. With a balance of 500, a discounted
            // total of 300, shipping "20" and tax 15, the cap is 335 and 335 is sent; a balance of
            // 200 is sent unchanged.
            if (walletUsed) {
                walletValue = Wallet.INSTANCE.getValue();
                // getShipping() must hold a plain integer string here, or Integer.parseInt throws
                // NumberFormatException and no Data is built.
                int maximumUsed = Cart.getTotalPriceAfterDiscount(business, responses, code)
                        + Integer.parseInt(business.getShipping())
                        + Cart.getTaxValue(business, responses, code);
                if (walletValue > maximumUsed) {
                    walletValue = maximumUsed;
                }
            }

            // Keep dish comments on a single line
            for (NewMenuDish dish : business.getDishes()) {
                if (dish.getComments() != null) {
                    // This edits the dishes inside the caller's business object, so the flattened
                    // comments remain after the request is built.
                    dish.setComments(dish.getComments().replace("\n", " "));
                }
            }

            // The business city is overwritten only when a city is selected; otherwise the city it
            // already carries is kept.
            if(LocationUtils.getCity() != null) {
                business.setCity(LocationUtils.getCity().getId());
            }
            // The list holds exactly one element, which getBusiness() unwraps;
            // Collections.singletonList makes it immutable.
            this.business = Collections.singletonList(business);
            // Buyer takes only the business name from business and reads everything else from the
            // user and location state.
            buyer = new Buyer(business, location, name, tel);
        }

        public int getTotal() {
            return Total;
        }

        public Buyer getBuyer() {
            return buyer;
        }

        public boolean isDiscounted() {
            // Counts as discounted unless discountPrice is null, empty or exactly "0", so a value
            // such as "0.0" would still count.
            return discountPrice != null && !discountPrice.isEmpty() && !"0".equals(discountPrice);
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getDeliveryFee() {
            return deliveryfee;
        }

        public Business getBusiness() {
            if (business != null && business.size() > 0) {
                return business.get(0);
            }
            return null;
        }

        public static class Buyer {
            @SerializedName("id")
            public String id;
            @SerializedName("original_name")
            public String originalName;
            @SerializedName("original_tel")
            public String originalTel;
            @SerializedName("name")
            public String name;
            @SerializedName("tel")
            public String tel;
            @SerializedName("city")
            public String city;
            @SerializedName("cityname")
            public String cityName;
            @SerializedName("neighborhood_id")
            public String neighborhoodId;
            @SerializedName("street")
            public String street;
            @SerializedName("address")
            public String address;
            @SerializedName("deliveryType")
            public String deliveryType;
            @SerializedName("deliverydate")
            public String deliveryDate;
            @SerializedName("device_id")
            public String deviceId;
            @SerializedName("manufacturer_name")
            public String manufacturerName;
            @SerializedName("device_name")
            public String deviceName;
            @SerializedName("os")
            public String os;
            @SerializedName("app_version")
            public String appVersion;
            @SerializedName("location")
            public Location location;
            @SerializedName("polygon_selected")
            private Boolean polygonSelected;

            public Buyer(Business business, Location location,
                         String name, String tel) {
                User user = Tools.getUser();
                this.id = user.getId();

                // In rest mode the given name and phone are sent as the contact, and the account's
                // own are kept in original_name and original_tel. Otherwise the given name and tel
                // are ignored and the account's are used.
                if (Prefs.isRest()) {
                    this.originalName = user.getName();
                    this.originalTel = user.getPhone();
                    this.name = name;
                    this.tel = tel;
                } else {
                    this.name = user.getName();
                    this.tel = user.getPhone();
                }


                if (LocationUtils.getCity() != null) {
                    this.city = LocationUtils.getCity().getId();
                    this.cityName = LocationUtils.getCity().getName();
                } else if (Prefs.isRest() && Hawk.get("CITY_ID") != null) {
                    // This Hawk fallback applies only in rest mode and sets no city name, so
                    // cityname stays null in that case.
                    this.city = Hawk.get("CITY_ID");
                }
                if (LocationUtils.getArea() != null) {
                    this.neighborhoodId = LocationUtils.getArea().getId();
                    this.street = LocationUtils.getArea().getName();
                }
                // With no area selected, street is null and the address is the nearest point alone.
                // getNearestPoint() is dereferenced without a null check.
                this.address = (street != null ? street + " - " : "") + LocationUtils.getNearestPoint().replace("\n", " ");
                // deliveryType is always "delivery", and deliverydate carries the business name.
                this.deliveryType = "delivery";
                this.deliveryDate = business.getName();
                this.deviceId = Tools.getUUID();
                this.manufacturerName = Build.MANUFACTURER;
                this.deviceName = Build.MODEL;
                this.os = "Android";
                this.appVersion = "5.7 (406)";
                this.location = location;
                this.polygonSelected = CurrentLocation.INSTANCE.getAutomatic();
            }

            public String getAddress() {
                // Trims the stored address and removes any literal " - null" text; a null address
                // yields "". For example, "Area - 12 Main St " becomes "Area - 12 Main St".
                if (address != null) {
                    return address.trim().replace(" - null", "");
                }
                return "";
            }

            public static class Location {
                @SerializedName("latitude")
                public double latitude;
                @SerializedName("longitude")
                public double longitude;

                public Location(double latitude, double longitude) {
                    this.latitude = latitude;
                    this.longitude = longitude;
                }
            }
        }
    }
}
