/*
 * Drives partner sign-in under Robolectric. The path runs from a partner home with no user, to the
 * login screen and its confirm dialog, to the code screen. After the code is accepted, the tests
 * check what Hawk holds. The steps requestCode and typeCode are shared, and both tests chain them.
 * The code typed is read back from the inherited server object, so typeCode only makes sense after
 * requestCode has asked that server for a code. The @Before method saves Iraq as the country
 * before each test.
 */
package com.melterel;

import android.widget.TextView;

import com.melterel.Networking.Models.Location;
import com.melterel.Networking.Models.User;
import com.melterel.activities.CodeActivity;
import com.melterel.activities.LoginActivity;
import com.melterel.databinding.ActivityCodeBinding;
import com.melterel.databinding.ActivityLoginBinding;
import com.melterel.partner.PartnerHomeActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.melterel.PartnerUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Partner sign-in with phone and SMS code. */
public class SignInTest extends AppTestBase {
    static final String PHONE = "07701234567";

    /**
     * Runs before every test, so each sign-in starts with the same saved country already in Hawk.
     */
    @Before
    public void countryChosen() {
        // what the start stores for Iraq
        Hawk.put("SAVED_COUNTRY", new Location("1", "Iraq", false));
    }

    /** From the partner home without a user to the code screen, the code requested for the phone. */
    static CodeActivity requestCode(String name, String phone) {
        // A freshly set-up home with no USER in Hawk is expected to move on to LoginActivity.
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        LoginActivity login = next(home, LoginActivity.class);
        ActivityLoginBinding b = binding(login);
        b.name.setText(name);
        b.phone.setText(phone);
        b.generateCode.performClick();
        // The dialog is looked up by the full confirm text built from name and phone, so finding
        // it also checks that both values are shown.
        tap(dialogWith(login.getString(R.string.confirm_name_number, name, phone)), R.id.positive);
        return next(login, CodeActivity.class);
    }

    static void typeCode(CodeActivity code, String pin) {
        ActivityCodeBinding b = binding(code);
        b.phone.setText(pin);
        b.activate.performClick();
    }

    /**
     * Reads the countdown number out of the code screen's text. For example, "... wait 57 seconds"
     * is cut after "wait " and before " seconds", giving 57. Text without those words makes
     * substring throw.
     */
    static int seconds(TextView text) {
        String t = text.getText().toString();
        return Integer.parseInt(t.substring(t.lastIndexOf("wait ") + 5, t.lastIndexOf(" seconds")));
    }

    @Test
    public void partnerSignsIn() {
        CodeActivity code = requestCode("Sami Hadi", PHONE);
        TextView text = ((ActivityCodeBinding) binding(code)).text;
        int before = seconds(text);
        // Locale.ENGLISH makes the format write Western digits, the only kind parseInt in
        // seconds() reads.
        assertEquals(String.format(java.util.Locale.ENGLISH, code.getString(R.string.wait_for_code), "Sami Hadi", PHONE, before), text.getText().toString());
        idle(3000);
        // Expects the countdown to lose one per second of idling, so 60 before gives 57 after 3000
        // ms.
        assertEquals(before - 3, seconds(text));
        code.onBackPressed();
        // Back is refused while the code is awaited: the code screen does not start finishing.
        assertFalse(code.isFinishing());
        typeCode(code, server.lastCode(PHONE));
        PartnerHomeActivity home = next(code, PartnerHomeActivity.class);
        assertTrue(code.isFinishing());
        User user = Hawk.get("USER");
        assertEquals("501", user.getId());
        assertEquals(PHONE, user.getPhone());
        // The saved country, id 1, is expected to be copied to PERMA_COUNTRY on sign-in.
        assertEquals("1", Hawk.<Location>get("PERMA_COUNTRY").getId());
        assertEquals(Boolean.TRUE, Hawk.get("CLOSE_ENABLED"));
        // Home, now with a user, must not send the partner back to the login screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void badFieldsWrongCodeAndNoPartnerAreRefused() {
        PartnerHomeActivity home = Robolectric.buildActivity(PartnerHomeActivity.class).setup().get();
        LoginActivity login = next(home, LoginActivity.class);
        ActivityLoginBinding b = binding(login);
        b.name.setText("Sami");
        b.phone.setText("12345");
        b.generateCode.performClick();
        // With a one-word name and a five-digit phone, the check fails and a toast shows instead
        // of the confirm dialog.
        assertEquals(login.getString(R.string.check_all_fields), ShadowToast.getTextOfLatestToast());
        // No code was requested for the refused phone.
        assertNull(server.lastCode("12345"));

        CodeActivity code = requestCode("Sami Hadi", PHONE);
        // Picks a code sure to differ from the one sent: 1111 when the server sent 0000, otherwise
        // 0000.
        typeCode(code, server.lastCode(PHONE).equals("0000") ? "1111" : "0000");
        dialogWith("Wrong code");
        // A refused code stores no user.
        assertFalse(Hawk.contains("USER"));

        code = requestCode("Nadia", "07700000001");
        typeCode(code, server.lastCode("07700000001"));
        // The code is right, but the phone belongs to no partner, so the server's message is
        // expected in a dialog.
        dialogWith("This phone number does not belong to a partner");
        assertFalse(Hawk.contains("USER"));
        assertNull(shadowOf(code).getNextStartedActivity());
    }
}
