/*
 * Tests the partner's restaurant controls: picking a restaurant from the search screen, opening
 * and closing it on the server, and turning menu categories and dishes on and off. A restaurant is
 * chosen either through the picker or by writing GRILL to Hawk before the home is built. Each
 * switch is then checked on the server and again in the list after filtering. The static helpers
 * defined here are shared with PartnerOrdersTest.
 */
package com.melterel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.Location;
import com.melterel.activities.SearchRestActivity;
import com.melterel.databinding.ActivityChooseLocationBinding;
import com.melterel.partner.MenuSettingsActivity;
import com.melterel.partner.MenuSettingsDishActivity;
import com.melterel.partner.PartnerHomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.melterel.PartnerUi.*;
import static org.junit.Assert.*;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

/** The partner chooses a restaurant, opens or closes it, and switches menu items. */
public class PartnerRestaurantTest extends AppTestBase {
    /**
     * The id "12" is the business id the server checks use. The full name string is what row()
     * matches on the picker list.
     */
    static final Location GRILL = new Location("12", "Baghdad Grill / مشويات بغداد", false);

    /** What sign-in stores for partner 501 (CodeActivity). */
    @Before
    public void signedIn() {
        signInPartner();
    }

    /**
     * Builds the home without an intent, so it reads everything, including any chosen restaurant,
     * from Hawk as it starts.
     */
    static PartnerHomeActivity home() {
        return Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first Switch found in the view or its descendants, or
     * null when there is none.
     */
    static Switch switchIn(View v) {
        if (v instanceof Switch) return (Switch) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Switch s = switchIn(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    static void search(Activity a, String query) {
        // The toolbar menu is inflated after the activity starts, so the test waits for the search
        // item before reading its action view.
        waitFor("search box", () -> ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search) != null);
        SearchView box = (SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // setQuery with submit false still filters as text changes, and idle lets the filtered
        // list lay out.
        box.setQuery(query, false);
        idle(100);
    }

    @Test
    public void chooseRestaurantAndReopenIt() {
        PartnerHomeActivity home = home();
        ActivityChooseLocationBinding b = home.getBinding();
        assertEquals(home.getString(R.string.choose_restaurant), b.chooseCity.getText().toString());
        b.chooseCity.performClick();
        SearchRestActivity pick = next(home, SearchRestActivity.class);
        RecyclerView list = pick.findViewById(R.id.list);
        waitFor("the partner's restaurants", () -> row(list, GRILL.getName()) != null && row(list, "Karrada Pizza") != null);
        ((EditText) pick.findViewById(R.id.search)).setText("pizza");
        idle(100);
        assertNull(row(list, GRILL.getName()));
        tapRow(list, "Karrada Pizza");
        assertTrue(pick.isFinishing());
        // Passes both the result code and the result intent, because the home reads the picked
        // restaurant from that intent.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle(100);
        assertEquals("Karrada Pizza", b.chooseCity.getText().toString());
        assertEquals("13", Hawk.<Location>get("SELECTED_REST").getId());
        // Karrada Pizza is closed: the home offers to reopen it
        assertFalse(server.isOpen("13"));
        tap(dialogWith(home.getString(R.string.do_you_want_open_it)), R.id.positive);
        waitFor("reopened on the server", () -> server.isOpen("13"));
    }

    @Test
    public void closeForHoursThenReopenFromTheDrawer() {
        Hawk.put("SELECTED_REST", GRILL);
        PartnerHomeActivity home = home();
        drawer(home, R.string.open_close_rest);
        android.app.Dialog close = dialogWith(home.getString(R.string.rest_open_close));
        ((EditText) close.getWindow().getDecorView().findViewById(R.id.input)).setText("3");
        tap(close, R.id.positive);
        waitFor("closed on the server", () -> !server.isOpen("12"));
        assertEquals(Integer.valueOf(3), server.closedForHours("12"));

        drawer(home, R.string.open_close_rest);
        // Once the restaurant is closed, the same drawer item shows a different dialog, the one
        // offering to open it.
        tap(dialogWith(home.getString(R.string.rest_close_open)), R.id.positive);
        waitFor("open on the server", () -> server.isOpen("12"));
    }

    @Test
    public void closeUntilReopenedAndNoRestaurantChosen() {
        PartnerHomeActivity home = home();
        drawer(home, R.string.open_close_rest);
        assertEquals(home.getString(R.string.you_need_to_select_a_restaurant), ShadowToast.getTextOfLatestToast());
        drawer(home, R.string.edit_menu);
        assertEquals(home.getString(R.string.you_need_to_select_a_restaurant), ShadowToast.getTextOfLatestToast());
        // Neither drawer item started a screen while no restaurant was chosen.
        assertNull(shadowOf(home).getNextStartedActivity());

        Hawk.put("SELECTED_REST", GRILL);
        // The home is rebuilt so that it reads the restaurant just written to Hawk.
        home = home();
        drawer(home, R.string.open_close_rest);
        // no hours given: closed until the partner opens it
        tap(dialogWith(home.getString(R.string.rest_open_close)), R.id.positive);
        waitFor("closed on the server", () -> !server.isOpen("12"));
        // A null hour count on the server marks a close with no end time.
        assertNull(server.closedForHours("12"));
    }

    @Test
    public void switchMenuCategoriesAndDishes() {
        Hawk.put("SELECTED_REST", GRILL);
        PartnerHomeActivity home = home();
        drawer(home, R.string.edit_menu);
        MenuSettingsActivity menu = next(home, MenuSettingsActivity.class);
        RecyclerView cats = menu.findViewById(R.id.list);
        waitFor("categories", () -> row(cats, "Grills") != null && row(cats, "Drinks") != null);
        search(menu, "Dri");
        assertNull(row(cats, "Grills"));
        Switch drinks = switchIn(row(cats, "Drinks"));
        assertTrue(drinks.isChecked());
        drinks.performClick();
        // before the answer the screen is paused and the search is cleared, so the row shows
        // another category: the answer still closes the progress dialog and switches Drinks alone
        getInstrumentation().callActivityOnPause(menu);
        search(menu, "");
        waitFor("Drinks off on the server", () -> !server.isEnabled("12", "category", "2"));
        waitFor("progress dialog closed", () -> !latestDialog().isShowing());
        getInstrumentation().callActivityOnResume(menu);
        search(menu, "Gri");
        // Grills must still be on, which shows the reply did not switch the category now shown in
        // the reused row.
        assertTrue(switchIn(row(cats, "Grills")).isChecked());
        search(menu, "Dri");
        assertFalse(switchIn(row(cats, "Drinks")).isChecked());
        search(menu, "");
        tapRow(cats, "Grills");
        MenuSettingsDishActivity dishes = next(menu, MenuSettingsDishActivity.class);
        RecyclerView grid = dishes.findViewById(R.id.list);
        waitFor("dishes", () -> row(grid, "Mixed grill") != null);
        search(dishes, "tikka");
        assertNull(row(grid, "Mixed grill"));
        switchIn(row(grid, "Chicken tikka")).performClick();
        search(dishes, "");
        waitFor("Chicken tikka off on the server", () -> !server.isEnabled("12", "dish", "1002"));
        // Only dish 1002 changes, and its neighbour 1001 stays enabled.
        assertTrue(server.isEnabled("12", "dish", "1001"));
        waitFor("answer handled", () -> !latestDialog().isShowing());
        search(dishes, "grill");
        assertTrue(switchIn(row(grid, "Mixed grill")).isChecked());
        search(dishes, "tikka");
        assertFalse(switchIn(row(grid, "Chicken tikka")).isChecked());
    }
}
