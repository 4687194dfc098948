/*
 * Starts the app as the launcher would and follows it through the activities it opens itself. Then
 * it reports and draws the screen where it came to rest. The launcher intent is resolved against
 * this package. Each newly started activity of the same package is built and set up in turn, until
 * four half-second idles in a row start nothing new. The last activity's window, with any showing
 * dialog centred over it, is drawn into one bitmap and written as a PNG. The buttons helper walks
 * the view tree. The texts, idle and latestDialog helpers are inherited from AppTestBase.
 */
package com.melterel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the server stand-in, then the app as Android starts it from the launcher, the main
 * looper driven until the app settles. Prints the screen reached and saves it as target/start-screen.png.
 * Not part of the test run (surefire leaves it out); `-Dtest=StartApp` runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage keeps the lookup to this app's launcher activity. Without it, another
        // installed launcher activity could be resolved.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Makes the intent explicit, naming the resolved activity, as the one the activity is
        // built with.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by the name the package manager resolved, so the test needs no
        // change if the launcher activity changes.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // settle: follow the screens the app starts until it stays put for two seconds
        for (int quiet = 0; quiet < 4; ) {
            // quiet counts consecutive 500 ms idles that started nothing, and four of them give
            // the two seconds. For example, a screen started at the first idle resets quiet to 0,
            // then four empty idles end the loop after 2500 ms in all.
            idle(500);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, or aimed at another package (settings, store), are not
            // followed and count as quiet.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // Only the newest activity is followed. Its start intent is passed on so its
                // extras reach it.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        // A dialog that was shown but later dismissed is left out of the report and the picture.
        Dialog dialog = latestDialog() != null && latestDialog().isShowing() ? latestDialog() : null;
        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(activity.getWindow().getDecorView()));
        System.out.println("Buttons: " + buttons(activity.getWindow().getDecorView()));
        if (dialog != null) {
            System.out.println("Dialog texts: " + texts(dialog.getWindow().getDecorView()));
            System.out.println("Dialog buttons: " + buttons(dialog.getWindow().getDecorView()));
        }
        View root = activity.getWindow().getDecorView();
        // The @Config qualifiers set a 360 by 640 dp screen at xxhdpi, three pixels per dp. The
        // window is therefore at most 1080 by 1920 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // Centres the dialog over the activity. For example, a 900-pixel-wide dialog on a
            // 1080-pixel window is shifted 90 pixels right.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        // The path is relative to the working directory. mkdirs creates target when it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    private static List<String> buttons(View view) {
        List<String> out = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree, so its buttons are not listed.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Subclasses of Button count too. Other clickable views do not.
        if (view instanceof Button) out.add(((Button) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(buttons(((android.view.ViewGroup) view).getChildAt(i)));
        return out;
    }
}
