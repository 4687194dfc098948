/*
 * Application subclass whose onCreate runs one-time setup: it stores itself for getContext,
 * records the device type, starts Hawk storage and configures OneSignal. A received notification
 * can play a bundled raw clip named by its customAudio data. An opened notification is posted to
 * the EventBus and then opens its launch URL in a browser or, if there is none, opens the splash
 * screen with the body as an extra.
 */
package com.melterel;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.gu.toolargetool.TooLargeTool;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.melterel.activities.SplashScreenActivity;
import com.melterel.utilities.Consts;
import com.melterel.utilities.Tools;

import io.welbelia.LocationServicesAbstraction.LSA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Melterel extends MultiDexApplication {
    private static Melterel instance;

    /**
     * Returns null until onCreate has assigned instance.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Consts.DEVICE_TYPE = LSA.INSTANCE.getDeviceType(this);

        // Hawk must be built before any Hawk read or write. NoEncryption stores values
        // unencrypted.
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();

        OneSignal.startInit(this).unsubscribeWhenNotificationsAreDisabled(true)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(notification -> {
                    Log.v("NotificationReceived", "Started");
                    Log.v("NotificationReceived", "Sound: " + notification.payload.sound);
                    try {
                        // getString throws JSONException when customAudio is absent. The catch
                        // below logs it, and the notification keeps its own sound.
                        String customAudio = notification.payload.additionalData.getString("customAudio");
                        Log.v("NotificationReceived", "Custom Audio: " + customAudio);
                        if (customAudio != null && !customAudio.isEmpty()) {
                            int audioRes = Tools.getResId(customAudio, R.raw.class);
                            Log.v("NotificationReceived", "Audio Res: " + audioRes);
                            if (audioRes > 0) {
                                MediaPlayer mediaPlayer = MediaPlayer.create(this, audioRes);
                                // Releases the player when playback ends, since no reference to it
                                // is kept.
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                // The payload sound is cleared only when the clip was actually
                                // started.
                                notification.payload.sound = "";
                            }
                            Log.v("NotificationReceived", "Sound: " + notification.payload.sound);
                        }
                    } catch (JSONException e) {
                        Log.v("NotificationReceived", "Exception Caught: " + e.getMessage());
                        e.printStackTrace();
                    }
                })
                .setNotificationOpenedHandler(result -> {
                    EventBus.getDefault().post(result.notification);
                    String webLink = result.notification.payload.launchURL;
                    if (webLink != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink));
                        // NEW_TASK is needed because startActivity is called on the Application,
                        // not on an Activity.
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(browserIntent);
                    } else {
                        String body = result.notification.payload.body;
                        Intent i = new Intent(this, SplashScreenActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // CLEAR_TOP closes activities above an existing splash screen in the task
                        // instead of stacking a new copy on top.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("NOTIFICATION", body);
                        startActivity(i);
                    }
                }).init();
        // The first argument sets logcat verbosity, and the second sets the level shown as
        // on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.DEBUG, OneSignal.LOG_LEVEL.ERROR);

        TooLargeTool.startLogging(this);
    }
}
