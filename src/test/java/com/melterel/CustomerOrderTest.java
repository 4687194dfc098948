/*
 * Drives the partner app screen by screen, from picking the customer's area through the menu,
 * dishes, add-to-cart, receipt and checkout to the placed order, the ads screen and the order
 * history. Each screen is built with its own Robolectric controller, kept in a map by activity.
 * next() reads the intent the current screen started, pauses that screen and builds the new one.
 * resume() and returnResult() bring an earlier screen back. Steps that wait on the network use
 * waitFor, and post() calls the server directly, to set up state no screen creates or to check
 * what the app sent.
 */
package com.melterel;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melterel.Networking.Models.Location;
import com.melterel.activities.AddToCartActivity;
import com.melterel.activities.AdsActivity;
import com.melterel.activities.BusinessDishActivity;
import com.melterel.activities.BusinessMenuActivity;
import com.melterel.activities.CheckoutActivity;
import com.melterel.activities.ConfirmOrderActivity;
import com.melterel.activities.OrderDetailsActivity;
import com.melterel.activities.OrderHistoryActivity;
import com.melterel.activities.OrderPlacedActivity;
import com.melterel.activities.PhotoViewActivity;
import com.melterel.activities.SearchAreaActivity;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.databinding.ActivityAddToCartBinding;
import com.melterel.databinding.ActivityCheckoutBinding;
import com.melterel.partner.PartnerHomeActivity;
import com.melterel.utilities.Cart;
import com.melterel.utilities.LocationUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static com.melterel.PartnerUi.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in partner with a restaurant chosen orders for a customer, then reads the history. */
public class CustomerOrderTest extends AppTestBase {
    /**
     * Holds only activities built through start(); next, resume and returnResult look their
     * controller up here, so they work only on those activities.
     */
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void signedIn() {
        // what sign-in (CodeActivity) and the restaurant picker store
        signInPartner();
        Hawk.put("LANG", "1");
        // Business id 12 is the one the direct requests below send as businessid.
        Hawk.put("SELECTED_REST", new Location("12", "Baghdad Grill / مشويات بغداد", false));
        Cart.clear();
        // Every media source reports a 1000 ms length, so the clip on the order-placed screen ends
        // and idle(1100) can move past it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void pickCustomerAreaAndOpenMenu() {
        PartnerHomeActivity home = start(PartnerHomeActivity.class, null);
        waitFor("areas", () -> LocationUtils.getAreas() != null);
        home.getBinding().chooseArea.performClick();
        SearchAreaActivity search = next(home, SearchAreaActivity.class);
        search.getBinding().search.setText("mans");
        // Matching ignores case: "mans" leaves one area, while "KARR" leaves two.
        assertEquals(1, search.getBinding().list.getAdapter().getItemCount());
        search.getBinding().search.setText("KARR");
        assertEquals(2, search.getBinding().list.getAdapter().getItemCount());
        row(search.getBinding().list, 0).performClick();
        assertTrue(search.isFinishing());
        // Separately built controllers do not pass results to one another, so the search screen's
        // result code and intent are handed to home here.
        returnResult(home, search);
        assertEquals("Karrada", LocationUtils.getArea().getName());
        assertTrue(texts(home.getWindow().getDecorView()).contains("Karrada"));

        home.getBinding().startSearch.performClick();
        BusinessMenuActivity menu = waitNext(home, BusinessMenuActivity.class);
        waitFor("categories", () -> menu.getBinding().menuList.getAdapter() != null);
        List<String> shown = texts(menu.getBinding().menuList);
        assertTrue(shown.toString(), shown.contains("Grills") && shown.contains("Drinks"));
        // Gives the menu time for any delayed rating card; none appears, because no order has been
        // marked ready.
        idle(1500);
        assertEquals("no rating card without an order that left the kitchen", 0, menu.getBinding().messagesContainer.getChildCount());
    }

    @Test
    public void rateRestaurantAfterAnOrder() throws Exception {
        // Places an order as another device would, then marks it ready, so that the menu offers a
        // rating card for business 12.
        String id = post("ionicapp/placeorder_rest_extras.php", "userid", "501", "data",
                "{'business':[{'id':'12','dishes':[{'id':'2001','quantity':5}]}],'buyer':{'address':'Karrada'}}").get("id").getAsString();
        post("api/v1/partner/orderReady", "userid", "501", "businessid", "12", "order", id);

        BusinessMenuActivity menu = openMenu();
        idle(1500);
        ViewGroup card = (ViewGroup) menu.getBinding().messagesContainer.getChildAt(0);
        assertNotNull("rating card", card);
        ((MaterialRatingBar) card.findViewById(R.id.rating)).setRating(2);
        EditText reason = card.findViewById(R.id.ratingReasonEditText);
        // At a rating of 2 the reason field shows, and sending with it empty sets the
        // field-required error instead of sending.
        assertEquals(View.VISIBLE, reason.getVisibility());
        card.findViewById(R.id.sendButton).performClick();
        assertEquals(menu.getString(R.string.field_required), String.valueOf(reason.getError()));
        reason.setText("Cold bread");
        card.findViewById(R.id.sendButton).performClick();
        waitFor("card removed", () -> menu.getBinding().messagesContainer.getChildCount() == 0);
        // After the rating is sent, the server no longer lets this user rank the business.
        assertFalse(post("api/v1/rest_business", "userid", "501", "business", "12", "neighborhood", "100")
                .getAsJsonArray("businesses").get(0).getAsJsonObject().get("can_rank").getAsBoolean());
    }

    @Test
    public void searchDishesAndAddWithOptions() {
        BusinessMenuActivity menu = openMenu();
        row(menu.getBinding().menuList, 0).performClick();
        BusinessDishActivity dishes = next(menu, BusinessDishActivity.class);
        RecyclerView list = dishes.findViewById(R.id.dishesList);
        ((EditText) dishes.findViewById(R.id.search)).setText("TIKKA");
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) dishes.findViewById(R.id.search)).setText("");
        row(list, 0).performClick();
        AddToCartActivity add = next(dishes, AddToCartActivity.class);
        View screen = add.getWindow().getDecorView();

        // Adding before the required options are chosen only shows the toast.
        add.findViewById(R.id.addToCart).performClick();
        assertEquals(add.getString(R.string.add_required_additions_to_proceed), ShadowToast.getTextOfLatestToast());
        RecyclerView options = ((ActivityAddToCartBinding) binding(add)).options;
        row(options, 0).performClick(); // Bread: one of two
        View dialog = dialogView();
        click(dialog, "Samoon");
        // Bread takes one choice: picking Tannour bread after Samoon leaves only Tannour bread, as
        // the summary below shows.
        click(dialog, "Tannour bread");
        click(dialog, add.getString(R.string.confirm));
        row(options, 1).performClick(); // Sides: at most two
        dialog = dialogView();
        click(dialog, "Salad");
        click(dialog, "Hummus");
        click(dialog, "Pickles");
        click(dialog, add.getString(R.string.confirm));
        // A third side breaks the limit of two, so confirming shows the toast and keeps the
        // dialog; unpicking Pickles lets the second confirm close it.
        assertEquals("Select at least (0) and at most (2) items", ShadowToast.getTextOfLatestToast());
        click(dialog, "Pickles");
        click(dialog, add.getString(R.string.confirm));
        assertEquals("Bread\n(Tannour bread)", texts(row(options, 0)).get(0));
        assertEquals("Sides\n(Salad, Hummus)", texts(row(options, 1)).get(0));
        // Raises the quantity to 2, which doubles the unit price of the dish and its chosen
        // options in the total below.
        click(screen, "+");

        add.findViewById(R.id.fullscreenButton).performClick();
        PhotoViewActivity photo = next(add, PhotoViewActivity.class);
        assertTrue(photo.getIntent().getStringExtra("IMAGE_URL").endsWith("files/menu/mixed_grill.png"));

        add.findViewById(R.id.addToCart).performClick();
        assertTrue(add.isFinishing());
        assertEquals(2 * (12000 + 250 + 1000 + 1500), Cart.getTotalPrice());
        // The dishes screen was paused when add-to-cart started; on resume it shows the order
        // button now that the cart has items.
        resume(dishes);
        assertEquals(View.VISIBLE, dishes.findViewById(R.id.showOrder).getVisibility());
    }

    @Test
    public void minimumReceiptEditAndAbandon() {
        BusinessMenuActivity menu = openMenu();
        addDish(menu, 1, 0, 0); // Ayran 1000
        menu.getBinding().showOrder.performClick();
        // The minimum dialog shows while the cart holds only 1000 of its 5000 minimum, and OK
        // closes it so more can be added.
        assertTrue(screen(menu), screen(menu).contains("The minimum order is 5000 IQD, please add more")
                && screen(menu).contains("Your order costs 1000 IQD"));
        click(dialogView(), menu.getString(R.string.ok));
        addDish(menu, 0, 1, 0); // Chicken tikka 9000

        menu.getBinding().showOrder.performClick();
        ConfirmOrderActivity confirm = next(menu, ConfirmOrderActivity.class);
        List<String> shown = texts(confirm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Ayran") && shown.contains("Chicken tikka")
                && shown.contains("2000 IQD") && shown.contains("12000 IQD"));
        // tap a receipt line, set it to 0: the line goes
        RecyclerView receipt = confirm.getBinding().list;
        // Receipt rows come in no fixed order, so the Ayran row is found by its text.
        int ayran = texts(row(receipt, 0)).contains("Ayran") ? 0 : 1;
        row(receipt, ayran).performClick();
        AddToCartActivity edit = next(confirm, AddToCartActivity.class);
        // Lowering the quantity from 1 to 0 and saving removes the line: 12000 - 1000 = 11000,
        // with one line left.
        click(edit.getWindow().getDecorView(), "-");
        edit.findViewById(R.id.addToCart).performClick();
        resume(confirm);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("11000 IQD"));
        assertEquals(1, Cart.getCartItems().size());

        confirm.finish();
        // Back on a menu with items asks first; yes empties the cart and closes the menu.
        menu.onBackPressed();
        click(dialogView(), menu.getString(R.string.yes));
        assertFalse(Cart.hasItems());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void placeOrderForCustomerAndSeeItInHistory() throws Exception {
        ActivityCheckoutBinding checkout = binding(checkout());
        checkout.confirm.performClick();
        // Confirming without a name and phone only shows the toast.
        assertEquals(string(R.string.enter_customer_name_and_phone_number), ShadowToast.getTextOfLatestToast());
        checkout.customerNameEt.setText("Noor Ali");
        checkout.customerPhoneEt.setText("07801234567");
        checkout.nearestPointEt.setText("Near the blue mosque");
        // Coupons load in the background, so the code is set again on each pass until it stops
        // showing the invalid error; lower case still matches.
        waitFor("coupons", () -> {
            checkout.coupon.setText("welcome10");
            return checkout.coupon.getError() == null;
        });
        checkout.coupon.setText("NOPE");
        assertEquals(string(R.string.invalid_promo_code), String.valueOf(checkout.coupon.getError()));
        checkout.coupon.setText("welcome10");
        assertNull(checkout.coupon.getError());
        String total = checkout.totalPrice.price.getText().toString();
        // 12000 - 1000 coupon discount = 11000.
        assertEquals("- 1000 IQD", checkout.discount.price.getText().toString());
        assertEquals("11000 IQD", total);
        checkout.confirm.performClick();

        OrderPlacedActivity placed = waitNext(activity(checkout), OrderPlacedActivity.class);
        assertTrue(texts(placed.getWindow().getDecorView()).contains("Order #1001"));
        assertFalse(Cart.hasItems());
        // The 1000 ms clip ends and the placed screen opens the ad screen exactly once.
        idle(1100); // the clip ends
        AdsActivity ads = next(placed, AdsActivity.class);
        // getNextStartedActivity in next() took the ad intent, so any further intent would be a
        // second ad screen.
        assertNull("one ad screen, not a second one as the finished screen pauses", shadowOf(placed).getNextStartedActivity());
        ads.getBinding().home.performClick();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());

        JsonObject order = post("api/v1/partner/activeOrders", "userid", "501", "businessid", "12").getAsJsonArray("active_orders").get(0).getAsJsonObject();
        assertEquals("1001", order.get("id").getAsString());
        JsonObject data = orderData(0);
        assertEquals(11000, data.get("total").getAsInt());
        assertEquals("Noor Ali", data.getAsJsonObject("buyer").get("name").getAsString());
        // The stored address joins the chosen area and the nearest point with " - ".
        assertEquals("Karrada - Near the blue mosque", server.orders().get(0).getAsJsonObject().get("address").getAsString());

        PartnerHomeActivity home = start(PartnerHomeActivity.class, null);
        home.getMDrawer().openDrawer();
        RecyclerView drawer = home.getMDrawer().getRecyclerView();
        // Lays out the drawer list so its rows exist before the click searches them for text.
        row(drawer, 0);
        click(drawer, home.getString(R.string.order_history));
        OrderHistoryActivity history = next(home, OrderHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.list);
        waitFor("orders", () -> orders.getAdapter() != null);
        row(orders, 0).performClick();
        OrderDetailsActivity details = next(history, OrderDetailsActivity.class);
        // Lays out the details list up to row 1 so those rows' texts are in the view tree.
        row(details.findViewById(R.id.list), 1);
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("1001") && shown.contains(total) && shown.contains("2000 IQD")
                && shown.contains("Chicken tikka") && shown.contains("Ayran") && shown.contains("Karrada - Near the blue mosque"));
    }

    @Test
    public void scheduleOrderForLater() {
        ActivityCheckoutBinding checkout = binding(checkout());
        View dialog = scheduleAt(checkout, 21);
        // The confirmation dialog and the placed screen state their own times, while the order
        // sent keeps the chosen 21:00 as its expected time.
        assertTrue(texts(dialog).toString(), texts(dialog).contains("Your order will be prepared at 07:00 PM and delivered in 30 - 60 min"));
        click(dialog, string(R.string.confirm));

        OrderPlacedActivity placed = waitNext(activity(checkout), OrderPlacedActivity.class);
        assertTrue(texts(placed.getWindow().getDecorView()).contains("Your order will be prepared at 08:30 PM and delivered in 30 - 60 min"));
        JsonObject data = orderData(0);
        assertTrue(data.get("is_scheduled").getAsBoolean());
        assertTrue(data.get("expected_time").getAsString().contains(" 21:00:"));

        // an hour already gone today is tomorrow's, never a time in the past
        checkout = binding(checkout());
        // (hour + 23) % 24 is the hour before now: at 14:20 it picks 13:00, already past today, so
        // the order must fall tomorrow; at 00:20 it picks 23:00, still ahead today.
        click(scheduleAt(checkout, (LocalTime.now().getHour() + 23) % 24), string(R.string.confirm));
        waitNext(activity(checkout), OrderPlacedActivity.class);
        data = orderData(1);
        String expected = data.get("expected_time").getAsString();
        assertTrue(expected, LocalDateTime.parse(expected.replace(' ', 'T')).isAfter(LocalDateTime.now()));
    }

    // ---- the way there

    private BusinessMenuActivity openMenu() {
        PartnerHomeActivity home = start(PartnerHomeActivity.class, null);
        // Areas load from the server, and the area button needs them first.
        waitFor("areas", () -> LocationUtils.getAreas() != null);
        home.getBinding().chooseArea.performClick();
        SearchAreaActivity search = next(home, SearchAreaActivity.class);
        // Picks the first area the list shows, with no search text.
        row(search.getBinding().list, 0).performClick();
        returnResult(home, search);
        home.getBinding().startSearch.performClick();
        BusinessMenuActivity menu = waitNext(home, BusinessMenuActivity.class);
        waitFor("categories", () -> menu.getBinding().menuList.getAdapter() != null);
        return menu;
    }

    /** Adds a dish without options, through its category and the add-to-cart screen. */
    private void addDish(BusinessMenuActivity menu, int category, int dish, int more) {
        row(menu.getBinding().menuList, category).performClick();
        BusinessDishActivity dishes = next(menu, BusinessDishActivity.class);
        row(dishes.findViewById(R.id.dishesList), dish).performClick();
        AddToCartActivity add = next(dishes, AddToCartActivity.class);
        for (int i = 0; i < more; i++) click(add.getWindow().getDecorView(), "+");
        add.findViewById(R.id.addToCart).performClick();
        dishes.finish();
        resume(menu);
    }

    private CheckoutActivity checkout() {
        BusinessMenuActivity menu = openMenu();
        // Chicken tikka (category 0, row 1) and Ayran (category 1, row 0) make 10000 of dishes,
        // above the 5000 minimum, so confirm leads straight to checkout.
        addDish(menu, 0, 1, 0);
        addDish(menu, 1, 0, 0);
        menu.getBinding().showOrder.performClick();
        ConfirmOrderActivity confirm = next(menu, ConfirmOrderActivity.class);
        confirm.getBinding().confirm.performClick();
        return next(confirm, CheckoutActivity.class);
    }

    /** The data of the server's i-th order, as the app sent it. */
    private static JsonObject orderData(int i) {
        // The order's data field holds JSON text, so it is parsed a second time.
        return new JsonParser().parse(server.orders().get(i).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
    }

    /** Fills in the customer, schedules the order for the hour and returns the confirmation dialog. */
    private static View scheduleAt(ActivityCheckoutBinding checkout, int hour) {
        checkout.customerNameEt.setText("Noor Ali");
        checkout.customerPhoneEt.setText("07801234567");
        checkout.nearestPointEt.setText("Near the blue mosque");
        checkout.schedule.performClick();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // Sets the hour with minute 0, and the positive button accepts it as a user would.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialogView();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before idle lets the first posted work run.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        idle(100);
        return c.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + screen(from), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pausing the screen being left matches a real switch and lets a later resume() bring it
        // back.
        controllers.get(from).pause();
        return start(type, intent);
    }

    private <T extends Activity> T waitNext(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place for next() to consume.
        waitFor(type.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    private void resume(Activity a) {
        controllers.get(a).resume();
        idle(100);
    }

    private void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        resume(to);
    }

    private static Activity activity(ViewDataBinding b) {
        // Assumes that the binding's root was inflated with its activity as context.
        return (Activity) b.getRoot().getContext();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View row(RecyclerView list, int i) {
        idle(100);
        // Lays the list out 1080 px wide and up to 4000 px tall so its view holders exist; a row
        // outside that height has no holder, and the lookup then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View dialogView() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and returns the topmost dialog still showing, skipping any that
        // were dismissed.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        throw new AssertionError("no dialog shown");
    }

    /** Clicks the shown view with this text. */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' in " + texts(root), v);
        v.performClick();
        // Lets any work posted by the click run before the test goes on.
        idle(100);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // A view matches when it is a TextView with exactly this text, or a clickable group whose
        // only visible text is this one, such as a row that wraps a single label; the search is
        // depth first, the first match wins, and hidden subtrees are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) || v.isClickable() && v instanceof ViewGroup
                && texts(v).size() == 1 && texts(v).get(0).equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A request as another app (the driver's, a second device) would send it. */
    private static JsonObject post(String path, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        // Arguments alternate between key and value; an odd count throws when the last key has no
        // value.
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner read the whole body as one token.
        JsonObject answer = new JsonParser().parse(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        // Every call must answer with status true, so a request the server rejects fails the test
        // here.
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
        return answer;
    }
}
