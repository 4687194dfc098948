/*
 * Sends push notification payloads through OneSignal.receiveNotification and openNotification and
 * checks how the app reacts. The reactions checked are playing a bundled clip named in
 * customAudio, opening a launch URL or, without one, the splash screen followed by the home and a
 * dialog with the body. The last test checks that the home uploads the push player id only once
 * per app version. Each test starts with a partner signed in, and the server object records the
 * uploaded ids.
 */
package com.melterel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import com.melterel.activities.SplashScreenActivity;
import com.melterel.partner.PartnerHomeActivity;
import com.melterel.utilities.Prefs;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications through the OneSignal stand-in, and the player id upload. */
public class PushTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInPartner();
    }

    /**
     * customAudio goes inside additionalData, while any other key is set at the top level. A null
     * key leaves only the body and the "default" sound.
     */
    static OSNotification push(String body, String key, String value) throws Exception {
        JSONObject payload = new JSONObject().put("body", body).put("sound", "default");
        if ("customAudio".equals(key)) payload.put("additionalData", new JSONObject().put(key, value));
        else if (key != null) payload.put(key, value);
        return OneSignal.receiveNotification(payload);
    }

    @Test
    public void receivedWithCustomAudio() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every data source reports a 1000 ms clip so that preparing it succeeds. The create
        // listener collects each MediaPlayer the app makes, which lets the test count them.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        OSNotification n = push("New order", "customAudio", "after_order_iraq");
        // A clip name that exists clears the payload's sound and starts exactly one player, so the
        // custom clip replaces the default sound.
        assertEquals("", n.payload.sound);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // a name with no clip, or no customAudio at all, keeps the payload's own sound
        assertEquals("default", push("New order", "customAudio", "no_such_clip").payload.sound);
        assertEquals("default", push("New order", null, null).payload.sound);
        // The two later pushes created no player, so the count stays at 1.
        assertEquals(1, players.size());
    }

    @Test
    public void openedShowsLinkOrBody() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.openNotification(push("Offer", "launchURL", "https://offers.example/week"));
        // Both launches are read from the application's shadow, which shows they start from the
        // application context, not from an activity.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://offers.example/week", browser.getDataString());

        OneSignal.openNotification(push("Your restaurant reopened", null, null));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // a returning partner: location allowed, GPS on
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        waitFor("partner home", () -> shadowOf(a).peekNextStartedActivity() != null);
        DrawerTest.next(a, PartnerHomeActivity.class);
        waitFor("notification dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains("Your restaurant reopened"));
    }

    @Test
    public void playerIdOncePerVersion() {
        DrawerTest.home(new Intent());
        waitFor("player id sent", () -> server.playerIds().size() == 1);
        // The uploaded entry starts with the user id followed by a space.
        assertTrue(server.playerIds().get(0), server.playerIds().get(0).startsWith("501 "));
        DrawerTest.home(new Intent());
        idle(1000);
        // The second home sends nothing, and Prefs reports the stored version as current.
        assertTrue(Prefs.isLastVersion());
        // after an update the id is sent again
        Hawk.put("LAST_VERSION", BuildConfig.VERSION_CODE - 1);
        DrawerTest.home(new Intent());
        waitFor("player id sent again", () -> server.playerIds().size() == 2);
        long since = System.currentTimeMillis();
        // Waiting a further 500 ms catches any late duplicate upload before the count of 2 is
        // asserted.
        waitFor("late requests", () -> System.currentTimeMillis() - since > 500);
        assertEquals(2, server.playerIds().size());
    }
}
