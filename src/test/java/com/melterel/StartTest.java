/*
 * Tests SplashScreenActivity's start: the location and GPS prompts, the update dialog driven by
 * the server's latest version, and the first-start country choice. A passing start ends at
 * PartnerHomeActivity. Permission, provider and fix are driven through Robolectric shadows. The
 * test grants exactly what Dexter asked for, then turns GPS on and feeds a fix before returning
 * from the settings screen. Each test sets only the saved values it needs after the common
 * @Before.
 */
package com.melterel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.partner.PartnerHomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static com.melterel.PartnerUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher, its update dialog, and the country at first start. */
public class StartTest extends AppTestBase {
    @org.junit.Before
    public void fresh() {
        // Runs before every test. The country test relies on nothing saved being found, and the
        // forced-update test puts in PERMA_COUNTRY itself.
        freshProcess();
    }

    @Test
    public void startGrantsLocationTurnsGpsOnAndReachesPartnerHome() {
        // A newer version that is not forced, so the update dialog should also offer a later
        // option.
        server.setLatestVersion("5.8");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLocationManager gps = shadowOf((LocationManager) splash.getSystemService(Context.LOCATION_SERVICE));
        // Both providers are off, so the app is expected to ask the user to open the location
        // settings.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        tap(dialogWith(splash.getString(R.string.gps_explaination)), R.id.positive);
        DexterActivity dexter = next(splash, DexterActivity.class);
        // Grants exactly the permissions Dexter requested, in the shadow and in the result.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] granted = new int[asked.length];
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, granted);

        tap(dialogWith(splash.getString(R.string.open_gps_explaination)), R.id.positive);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Provider on and a fix in place before the settings result returns, so the app sees both
        // when it handles the result.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location karrada = new Location(LocationManager.GPS_PROVIDER);
        karrada.setLatitude(33.305);
        karrada.setLongitude(44.425);
        karrada.setTime(System.currentTimeMillis());
        // The test expects this fix to resolve to country id 1.
        gps.simulateLocation(karrada);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);

        Dialog update = dialogWith(splash.getString(R.string.new_update_available, "5.8"));
        assertTrue(texts(update.getWindow().getDecorView()).contains(splash.getString(R.string.later)));
        // Negative is the later choice, so the start goes on instead of opening the store.
        tap(update, R.id.negative);
        // the country came from the detected area, so no country dialog
        assertEquals("1", Hawk.<com.melterel.Networking.Models.Location>get("SAVED_COUNTRY").getId());
        next(splash, PartnerHomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateOffersNoLaterAndOpensTheStore() {
        // The second argument marks 6.0 as a forced update.
        server.setLatestVersion("6.0", true);
        // A permanent country marks a later start, so no country dialog may appear.
        Hawk.put("PERMA_COUNTRY", new com.melterel.Networking.Models.Location("1", "Iraq", false));
        // a later start: location allowed and on, but no fix comes, and the logo ends while it is awaited
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        String title = splash.getString(R.string.new_update_available, "6.0");
        Dialog update = dialogWith(title);
        // A forced update offers no later option.
        assertFalse(texts(update.getWindow().getDecorView()).contains(splash.getString(R.string.later)));
        tap(update, R.id.positive);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the failure message, so a wrong store link shows in the report.
        assertTrue(store.getDataString(), store.getDataString().contains("play.google.com"));
        // After the tap, the splash must neither move on nor close: a forced update holds the
        // start.
        idle(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Counts every dialog ever shown with this title. A second start request would show a
        // second one.
        assertEquals("one start request, so one update dialog", 1,
                ShadowDialog.getShownDialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains(title)).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void countryIsChosenAtFirstStart() {
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<SplashScreenActivity> screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = screen.get();
        // no location: the server cannot name the country
        tap(dialogWith(splash.getString(R.string.gps_explaination)), R.id.negative);
        // a system prompt covers the screen while the countries arrive and the logo ends
        screen.pause();
        // Paused first, the countries then load and the logo's two seconds pass while the screen
        // is covered. The dialog is then expected once it is resumed.
        waitFor("countries", () -> splash.getCountries() != null);
        idle(2000);
        screen.resume();
        idle(100); // a frame lays the list out
        Dialog countries = dialogWith(splash.getString(R.string.choose_your_country));
        countries.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        // OK with no country picked gives a toast and leaves the dialog open.
        assertEquals(splash.getString(R.string.select_country_to_proceed), ShadowToast.getTextOfLatestToast());
        assertTrue(countries.isShowing());
        // The annotation's native graphics give real text widths, so this check of the Sudan row
        // is meaningful.
        assertReadable(countries.getWindow().getDecorView(), "Sudan");
        tapRow(countries.getWindow().getDecorView().findViewById(R.id.list), "Sudan");
        countries.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        assertFalse(countries.isShowing());
        assertEquals("5002", Hawk.<com.melterel.Networking.Models.Location>get("SAVED_COUNTRY").getId());
        next(splash, PartnerHomeActivity.class);
    }
}
