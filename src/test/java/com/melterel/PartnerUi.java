/*
 * Static helpers shared by the partner tests, built on the waiting, text and dialog tools of
 * AppTestBase. Each one either waits for something to appear before acting or idles briefly after
 * a click, so the app's asynchronous work can settle before the next step. They find screens, list
 * rows, drawer items and dialogs by the text they show or by resource id. post acts as a second
 * client that writes to the server before a screen reads from it.
 */
package com.melterel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.activities.base.BaseHomeActivity;
import com.melterel.utilities.CurrentLocation;
import com.mikepenz.materialdrawer.Drawer;

import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.melterel.AppTestBase.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small screen helpers for the partner tests. */
final class PartnerUi {
    /** A new app process: nothing of an earlier run's position left in memory. */
    static void freshProcess() {
        CurrentLocation.INSTANCE.setSet(false);
    }

    /** Waits for a showing dialog holding the text. */
    static Dialog dialogWith(String text) {
        waitFor("dialog with " + text, () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains(text));
        // Returns latestDialog() again after the wait. If a newer dialog replaced it in the
        // meantime, that newer one is returned.
        return latestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        // idle(100) after the click lets the dialog's request or dismissal begin before the caller
        // checks anything.
        idle(100);
    }

    /** Waits for the activity to start a screen of that type, then creates it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent in place while waiting, and the following get consumes it. A
        // later call therefore sees only the launches that come after it.
        waitFor(type.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static <T extends ViewDataBinding> T binding(Activity a) {
        // The first child of the content frame is the root view that data binding inflated, so the
        // binding is fetched from that view.
        return DataBindingUtil.getBinding(content(a).getChildAt(0));
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        waitFor("row " + text, () -> row(list, text) != null);
        row(list, text).performClick();
        idle(100);
    }

    static View row(RecyclerView list, String text) {
        // Forcing a 1080 by 1920 layout makes the RecyclerView create its child views. Only rows
        // that fit in that height are searched, so a row further down returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Taps the drawer row of the item titled so. */
    static void drawer(BaseHomeActivity home, int title) {
        Drawer d = home.getMDrawer();
        d.openDrawer();
        idle(300);
        for (int i = 0; i < d.getAdapter().getItemCount(); i++)
            if (Integer.valueOf(title).equals(d.getAdapter().getItem(i).getTag())) {
                // Scrolling first makes a view holder exist at position i. Without it,
                // findViewHolderForAdapterPosition could return null for an item below the visible
                // part.
                d.getRecyclerView().scrollToPosition(i);
                idle(100);
                d.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(100);
                return;
            }
        throw new AssertionError("no drawer item " + home.getString(title));
    }

    /** What another client (a customer, the admin side) sends the server. */
    static void post(String path, String json) throws Exception {
        // The server's base URL comes from the melterel.server system property, and the path is
        // appended to it directly.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("melterel.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        // The post counts as done only with HTTP 200 and a body that contains "status":true.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":true"));
    }

    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }
}
