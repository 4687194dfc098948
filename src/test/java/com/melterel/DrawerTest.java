/*
 * Drives the partner home screen's side drawer under Robolectric, with a partner signed in before
 * each test, and follows each item to the screen or intent it launches. The helpers build a
 * PartnerHomeActivity, read the next started intent off the shadow activity and build its target,
 * and click dialog views by the text they show. Waiting, idling, text gathering, the latest dialog
 * and the server object all come from AppTestBase. Each test checks the screen outcome and also
 * what the server recorded, and it polls with waitFor wherever the app answers asynchronously.
 */
package com.melterel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.melterel.Networking.Models.Location;
import com.melterel.activities.AboutActivity;
import com.melterel.activities.AdsActivity;
import com.melterel.activities.ComplaintActivity;
import com.melterel.activities.HowToOrderActivity;
import com.melterel.activities.YoutubeVideoPlayerActivity;
import com.melterel.databinding.ActivityComplaintBinding;
import com.melterel.databinding.ActivityHowToOrderBinding;
import com.melterel.partner.PartnerHomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.melterel.PartnerUi.binding;
import static com.melterel.PartnerUi.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner home drawer's language, complaint, tutorial, ads, about and Facebook items; the YouTube screen. */
public class DrawerTest extends AppTestBase {

    @Before
    public void signedIn() {
        signInPartner();
    }


    /**
     * setup() runs the activity through its lifecycle up to resumed, using the given intent, so
     * the drawer exists as soon as this returns. An empty Intent gives the plain home screen.
     */
    static PartnerHomeActivity home(Intent intent) {
        return Robolectric.buildActivity(PartnerHomeActivity.class, intent).setup().get();
    }

    /** The next screen the activity started, created from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second read of the same launch gets
        // null. Unlike PartnerUi.next, this asserts at once without waiting, so it only suits
        // launches made synchronously during the click.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Also consumes the intent, but it suits launches outside the app's activities, such as
     * ACTION_VIEW or ACTION_DIAL, which the tests check by action and data instead of by
     * component.
     */
    static Intent nextIntent(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /**
     * Clicks the first touchable view whose gathered texts include the label, then stops. If
     * nothing matches, the error lists every text in the dialog so a failure shows what was there
     * instead.
     */
    static void click(Dialog dialog, String text) {
        for (View v : dialog.getWindow().getDecorView().getTouchables())
            if (texts(v).contains(text)) {
                v.performClick();
                return;
            }
        throw new AssertionError("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void changeLanguage() {
        PartnerHomeActivity home = home(new Intent());
        // The home starts in Arabic for the default country. Choosing English stores "1" under
        // LANG and finishes the home, so the new locale only appears on the relaunched instance
        // that next() builds.
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        drawer(home, R.string.choose_language);
        Dialog dialog = latestDialog();
        View root = dialog.getWindow().getDecorView();
        // Iraq offers English, Arabic and Kurdish
        for (int id : new int[]{R.id.english, R.id.arabic, R.id.kurdish})
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        // Swahili stays hidden here. The Kenya test below checks the opposite set, which shows
        // that the rows depend on the saved country.
        assertEquals(View.GONE, root.findViewById(R.id.swahili).getVisibility());
        assertReadable(root, "English");
        root.findViewById(R.id.english).performClick();
        assertEquals("1", Hawk.get("LANG"));
        assertTrue(home.isFinishing());
        PartnerHomeActivity again = next(home, PartnerHomeActivity.class);
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The language reaches the server after the click returns, so the check polls instead of
        // asserting at once.
        waitFor("language stored by the server", () -> "1".equals(server.language("501")));
    }

    @Test
    public void languagesOfferedByCountry() {
        // Saving a Kenya Location before the home is built is what switches the dialog to English
        // and Swahili, with Arabic and Kurdish gone.
        Hawk.put("SAVED_COUNTRY", new Location("5004", "Kenya", false));
        PartnerHomeActivity home = home(new Intent());
        drawer(home, R.string.choose_language);
        View root = latestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.english).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.swahili).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.arabic).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.kurdish).getVisibility());
        root.findViewById(R.id.swahili).performClick();
        assertEquals("sw", next(home, PartnerHomeActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void sendComplaint() {
        PartnerHomeActivity home = home(new Intent());
        drawer(home, R.string.suggestion_and_complaints);
        ComplaintActivity complaint = next(home, ComplaintActivity.class);
        EditText text = PartnerUi.<ActivityComplaintBinding>binding(complaint).name;
        // Text of only spaces counts as empty: the screen shows the required-field toast and sends
        // nothing, as the empty complaint list confirms.
        text.setText("   ");
        complaint.findViewById(R.id.send).performClick();
        assertEquals(complaint.getString(R.string.complaints_field_is_required), ShadowToast.getTextOfLatestToast());
        assertTrue(server.complaints().isEmpty());
        text.setText("The driver came late");
        complaint.findViewById(R.id.send).performClick();
        // The thanks dialog appears only after the server answers, so the test waits for a showing
        // dialog holding that text.
        waitFor("thanks dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains(complaint.getString(R.string.thanks_for_the_suggestion)));
        // The server keeps each complaint as the user id, a colon and the text.
        assertEquals(List.of("501: The driver came late"), server.complaints());
        click(latestDialog(), complaint.getString(R.string.ok));
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void howToOrder() {
        PartnerHomeActivity home = home(new Intent());
        drawer(home, R.string.how_to_order);
        HowToOrderActivity tutorial = next(home, HowToOrderActivity.class);
        ActivityHowToOrderBinding b = binding(tutorial);
        // Twelve pages means indexes 0 to 11.
        assertEquals(12, b.viewPager.getAdapter().getCount());
        assertTrue(screen(tutorial), texts(b.viewPager).contains(tutorial.getString(R.string.how_to_order_title_1)));
        LottieAnimationView animation = b.viewPager.findViewById(R.id.animation);
        // the page's clip plays
        waitFor("page animation", () -> animation.getComposition() != null && animation.getFrame() > 0);
        View next = b.next, previous = b.previous;
        // Pressing previous on the first page leaves the pager at 0 and does not finish the
        // screen.
        previous.performClick();
        idle(500);
        assertEquals(0, b.viewPager.getCurrentItem());
        // Eleven clicks of next move the pager from 0 to 11. idle(500) after each click lets the
        // page scroll settle before the next one.
        for (int i = 1; i < 12; i++) {
            next.performClick();
            idle(500);
        }
        assertEquals(11, b.viewPager.getCurrentItem());
        assertTrue(texts(b.viewPager).contains(tutorial.getString(R.string.how_to_order_title_12)));
        previous.performClick();
        idle(500);
        assertEquals(10, b.viewPager.getCurrentItem());
        // Going from page 10 back to 11 keeps the screen open. Only a next press while already on
        // the last page finishes the tutorial.
        next.performClick();
        idle(500);
        assertTrue(!tutorial.isFinishing());
        next.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void ads() {
        PartnerHomeActivity home = home(new Intent());
        drawer(home, R.string.ads);
        // The ads screen starts only after the list is fetched. peek waits without consuming, so
        // the intent can still be read here and then built by next().
        waitFor("ads screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).peekNextStartedActivity();
        List<String> files = intent.getStringArrayListExtra("ADS");
        assertEquals(2, files.size());
        assertTrue(files.get(0), files.get(0).endsWith("/files/ads/grill_week.png"));
        AdsActivity ads = next(home, AdsActivity.class);
        List<String> shown = new ArrayList<>();
        // Each slide is selected without animation and its URL is recorded, so the comparison
        // checks both the order and the count against the ADS extra.
        for (int i = 0; i < 2; i++) {
            ads.binding.slider.setCurrentPosition(i, false);
            shown.add(ads.binding.slider.getCurrentSlider().getUrl());
        }
        assertEquals(files, shown);
        // The image decodes asynchronously, so the test polls until the slider's image view has a
        // drawable.
        waitFor("an ad's image", () -> {
            ImageView image = ads.binding.slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
            return image != null && image.getDrawable() != null;
        });
    }

    @Test
    public void aboutAndFacebook() {
        PartnerHomeActivity home = home(new Intent());
        drawer(home, R.string.facebook);
        Intent facebook = nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(facebook.getDataString(), facebook.getDataString().contains("facebook.com/"));
        drawer(home, R.string.about_melterel);
        AboutActivity about = next(home, AboutActivity.class);
        List<String> shown = texts(about.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("07800000001", "07700000002", "07500000003", "info@foodorder.example")));
        // Besides the required texts, the screen must also leave out these two values.
        assertTrue(shown.toString(), !shown.contains("1000") && !shown.contains("0900000001"));
        tap(about, "07800000001");
        Intent dial = nextIntent(about);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07800000001", dial.getDataString());
        tap(about, "info@foodorder.example");
        assertEquals("mailto:info@foodorder.example", nextIntent(about).getDataString());
        tap(about, "www.foodorder.example");
        Intent site = nextIntent(about);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.foodorder.example", site.getDataString());
    }

    /**
     * Unlike click(), this needs the view's texts to be exactly the one string. A container that
     * holds several labels never matches, so the click lands on the single-label row.
     */
    static void tap(Activity a, String text) {
        for (View v : a.getWindow().getDecorView().getTouchables())
            if (texts(v).equals(List.of(text))) {
                v.performClick();
                return;
            }
        throw new AssertionError("no " + text);
    }

    @Test
    public void youtubePlayer() {
        Intent explicit = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoPlayerActivity.class);
        // resolveActivity first confirms the manifest declares the player activity, and only then
        // is the activity built from the explicit intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(explicit, 0));
        YoutubeVideoPlayerActivity player = Robolectric.buildActivity(YoutubeVideoPlayerActivity.class, explicit).setup().get();
        idle(100);
        YouTubePlayerView view = player.findViewById(R.id.youtubePlayerView);
        assertEquals("2S24-y0Ij3Y", view.getVideoId());
        // idle(100) gives the player view time to load the video, after which it reports the
        // expected id and that it is playing.
        assertTrue(view.isPlaying());
    }
}
