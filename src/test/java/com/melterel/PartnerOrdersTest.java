/*
 * Covers partner flows that depend on server state made beforehand: the reminder card for disabled
 * menu items, marking an active order ready, and logout back through the first-run flow. Data is
 * created by posting to the server as another client through PartnerUi.post. The chosen restaurant
 * is written to Hawk before the home is built, because the home reads it while it starts. Shared
 * helpers come from PartnerRestaurantTest and PartnerUi.
 */
package com.melterel;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melterel.activities.ClosedReminderActivity;
import com.melterel.activities.LoginActivity;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.databinding.ActivityChooseLocationBinding;
import com.melterel.partner.ActiveOrdersActivity;
import com.melterel.partner.CallDriverActivity;
import com.melterel.partner.PartnerHomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.melterel.PartnerRestaurantTest.GRILL;
import static com.melterel.PartnerRestaurantTest.home;
import static com.melterel.PartnerRestaurantTest.switchIn;
import static com.melterel.PartnerUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The reminder of disabled items, active orders and "order ready", logout. */
public class PartnerOrdersTest extends AppTestBase {
    @org.junit.Before
    public void signedIn() {
        signInPartner();
        // freshProcess runs after sign-in, so each test starts with CurrentLocation unset, the way
        // a newly started app would.
        freshProcess();
    }

    @Test
    public void reminderCardTurnsDisabledItemsBackOn() throws Exception {
        Hawk.put("SELECTED_REST", GRILL);
        // These three posts disable one category and one dish of business 12 and one dish of
        // business 13. The card therefore counts items across all of the partner's restaurants,
        // not just the chosen one.
        post("api/v1/setMenu", "{\"businessid\":\"12\",\"updatetype\":\"category\",\"updateid\":\"2\",\"updatestate\":\"false\"}");
        post("api/v1/setMenu", "{\"businessid\":\"12\",\"updatetype\":\"dish\",\"updateid\":\"1002\",\"updatestate\":\"false\"}");
        post("api/v1/setMenu", "{\"businessid\":\"13\",\"updatetype\":\"dish\",\"updateid\":\"3001\",\"updatestate\":\"false\"}");
        PartnerHomeActivity home = home();
        ActivityChooseLocationBinding b = home.getBinding();
        waitFor("reminder card", () -> b.promoCard.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.you_have_disabled_dishes_and_categories, 1, 2), b.promoMessageTextView.getText().toString());
        b.promoCard.performClick();
        ClosedReminderActivity reminder = next(home, ClosedReminderActivity.class);
        RecyclerView cats = reminder.findViewById(R.id.categories_list);
        waitFor("Drinks listed", () -> row(cats, "Drinks") != null && row(reminder.findViewById(R.id.dishes_list), "Chicken tikka") != null);
        switchIn(row(cats, "Drinks")).performClick();
        waitFor("Drinks on again", () -> server.isEnabled("12", "category", "2"));
        // Karrada Pizza's dish, switched while Baghdad Grill is the chosen restaurant
        switchIn(row(reminder.findViewById(R.id.dishes_list), "Margherita")).performClick();
        waitFor("Margherita on again", () -> server.isEnabled("13", "dish", "3001"));
        reminder.onBackPressed();
        // Robolectric does not route results back to the caller by itself. Feeding the reminder's
        // result code to the home is what makes the home reload the card.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(reminder).getResultCode(), null);
        waitFor("card updated", () -> b.promoCard.getVisibility() == View.VISIBLE
                && home.getString(R.string.you_have_disabled_dishes_and_categories, 0, 1).equals(b.promoMessageTextView.getText().toString()));
    }

    @Test
    public void activeOrderIsMarkedReady() throws Exception {
        // The order is for business 12 with a quantity of 3. Its buyer address is the text later
        // used to find the row.
        post("ionicapp/placeorder_rest_extras.php", "{\"userid\":\"501\",\"data\":\"{\\\"business\\\":[{\\\"id\\\":\\\"12\\\",\\\"dishes\\\":[{\\\"id\\\":\\\"1001\\\",\\\"name\\\":\\\"Mixed grill\\\",\\\"quantity\\\":3}]}],"
                + "\\\"buyer\\\":{\\\"name\\\":\\\"Ahmed\\\",\\\"tel\\\":\\\"07711111111\\\",\\\"address\\\":\\\"Karrada, house 9\\\"}}\"}");
        PartnerHomeActivity home = home();
        drawer(home, R.string.call_melterel_driver);
        // With no restaurant in Hawk, the drawer item only shows a toast and starts nothing.
        assertEquals(home.getString(R.string.choose_restaurant_first), ShadowToast.getTextOfLatestToast());

        Hawk.put("SELECTED_REST", GRILL);
        PartnerHomeActivity chosen = home();
        drawer(chosen, R.string.call_melterel_driver);
        ActiveOrdersActivity orders = next(chosen, ActiveOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.list);
        tapRow(list, "Karrada, house 9");
        CallDriverActivity call = next(orders, CallDriverActivity.class);
        idle(100);
        // screen(call) is the failure message. The texts must include the driver, the buyer
        // address, the dish and its quantity, which all come from the server.
        assertTrue(screen(call), texts(call.getWindow().getDecorView()).containsAll(java.util.List.of("Ali Kareem", "07809876543", "Karrada, house 9", "Mixed grill", "3")));
        call.findViewById(R.id.orderReady).performClick();
        waitFor("driver notified", call::isFinishing);
        assertEquals(call.getString(R.string.driver_notified), ShadowToast.getTextOfLatestToast());
        // Marking the order ready changes the stored order's status field on the server.
        assertEquals("ready", server.orders().get(0).getAsJsonObject().get("status").getAsString());
        drawer(chosen, R.string.call_melterel_driver);
        ActiveOrdersActivity again = next(chosen, ActiveOrdersActivity.class);
        // The list loads asynchronously, so the test waits for an adapter. A ready order no longer
        // counts as active, which leaves zero rows.
        waitFor("list loaded", () -> ((RecyclerView) again.findViewById(R.id.list)).getAdapter() != null);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void logoutClearsTheUserAndRestarts() {
        Hawk.put("SELECTED_REST", GRILL);
        PartnerHomeActivity home = home();
        drawer(home, R.string.logout);
        tap(dialogWith(home.getString(R.string.are_you_sure)), R.id.positive);
        waitFor("restart", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK makes the splash screen replace the whole task instead of stacking on top of
        // the home.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(java.util.List.of("501"), server.logouts());
        // Logout removes both the user and the selected restaurant from Hawk, on top of reporting
        // the logout to the server for user 501.
        assertFalse(Hawk.contains("USER"));
        assertFalse(Hawk.contains("SELECTED_REST"));
        assertTrue(home.isFinishing());
        // the restarted app asks the country again, then signs in
        SplashScreenActivity splash = org.robolectric.Robolectric.buildActivity(SplashScreenActivity.class, restart).setup().get();
        // Declining the GPS explanation leads to the manual country list, which the next lines
        // fill in.
        tap(dialogWith(splash.getString(R.string.gps_explaination)), R.id.negative);
        android.app.Dialog countries = dialogWith(splash.getString(R.string.choose_your_country));
        tapRow(countries.getWindow().getDecorView().findViewById(R.id.list), "Iraq");
        countries.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        // With no user stored, the splash leads to the home, and the home sends on to login. The
        // nested next() calls check both hops.
        next(next(splash, PartnerHomeActivity.class), LoginActivity.class);
    }
}
