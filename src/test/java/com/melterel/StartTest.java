package com.melterel;

import android.app.Activity;
import android.content.Intent;

import com.melterel.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void launcherReachesPartnerHome() {
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity a = c.get();
        for (int i = 0; i < 30; i++) {
            idle(500);
            System.out.println(screen(a));
            Intent next = shadowOf(a).peekNextStartedActivity();
            if (next != null) { System.out.println("NEXT " + next); break; }
        }
    }
}
