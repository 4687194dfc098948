/*
 * Gives every app test a running server for its Robolectric sandbox, plus helpers that drive and
 * read the UI. startServer runs before each test: it starts the server on first use, points the
 * app at the server's port and resets it. waitFor and idle advance the main looper so that queued
 * UI work and network callbacks run. texts, screen and assertReadable read what the visible view
 * tree shows, and signInPartner writes the signed-in partner state into Hawk before a screen is
 * started.
 */
package com.melterel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterel.Networking.Models.Location;
import com.melterel.Networking.Models.User;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MelterelServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the server stand-in, started once on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server is shared by every test in a sandbox; it stays null until
     * startServerFirst runs there.
     */
    protected static MelterelServer server;

    /** Each Robolectric sandbox (one a graphics mode) has its own server: the address points at this one's. */
    @Before
    public void startServer() throws Exception {
        // Calling the class-level start again is cheap: the null check starts the server at most
        // once, while the address property is set every time.
        startServerFirst();
        // Runs before every test, after the server is known to exist.
        server.reset();
    }

    /** Before the first application starts: Consts reads the server address once, at its first use. */
    @BeforeClass
    public static void startServerFirst() throws Exception {
        // Port 0 lets the server take any free port; port() then gives the real one for the
        // address below.
        if (server == null) server = MelterelServer.start(0);
        System.setProperty("melterel.server", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Runs the main looper (and its clock) until the condition holds, with a 20 s deadline. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, while each pass moves the looper clock by 100 ms, so
        // slow background work gets a real 20 s however much simulated time goes by.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                // A short real sleep lets other threads, such as network calls, make progress
                // between passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due in that span;
     * idle(1500) fires work posted up to 1.5 s ahead.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Depth first, so texts come in layout order; a view that is not VISIBLE is skipped with its
     * whole subtree, and empty TextViews add nothing.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Asserts that the text shows whole on one line: the view showing it is as wide as the text. */
    protected static void assertReadable(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; this throws if the text is nowhere under root, and the cast fails
        // if the match is not a TextView.
        TextView view = (TextView) found.get(0);
        // Content width without padding and compound drawables: a 300 px view with 20 px on each
        // side leaves 260, so a text that measures 270 fails.
        int width = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        assertTrue(text + " in " + width + " px", view.getLineCount() == 1 && width >= view.getPaint().measureText(text));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds a one-line description for failure messages: the activity's simple name, its visible
     * texts and, while the newest dialog is showing, that dialog's texts.
     */
    protected static String screen(Activity activity) {
        Dialog d = latestDialog();
        return activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView())
                + (d != null && d.isShowing() ? " dialog " + texts(d.getWindow().getDecorView()) : "");
    }

    /** What sign-in (CodeActivity) stores for partner 501 of Iraq, with all three partner flags. */
    protected static void signInPartner() {
        Hawk.put("SAVED_COUNTRY", new Location("1", "Iraq", false));
        Hawk.put("PERMA_COUNTRY", new Location("1", "Iraq", false));
        // User id 501 is the id that CustomerOrderTest's direct server requests send.
        Hawk.put("USER", new User("501", "Sami Hadi", "07701234567"));
        Hawk.put("CITY_ID", "10");
        for (String flag : new String[]{"ORDER_ENABLED", "EDIT_ENABLED", "CLOSE_ENABLED"}) Hawk.put(flag, true);
    }
}
