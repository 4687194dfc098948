// Stand-in for OneSignal's Android SDK 3.x (com.onesignal.OneSignal). It keeps the handlers the app
// sets and delivers a notification through them as the push service would (receiveNotification,
// openNotification); the player id is a random UUID kept per install.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    // In the SDK's order: a level logs everything at or before it.
    public enum LOG_LEVEL { ERROR, DEBUG }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static class Builder {
        private final Context context;
        private boolean unsubscribeWhenDisabled;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        // Every notification is handed to the handlers whether or not the app is in focus; there is
        // no system tray here.
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public void init() {
            current = this;
        }
    }

    private static Builder current;
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.ERROR;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    // Only logcat is kept: there is no on-screen log here.
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        OneSignal.logCatLevel = logCatLevel;
    }

    // Answers later on the main thread, as the service does. There is no push token, so the
    // registration id is null.
    public static void idsAvailable(IdsAvailableHandler handler) {
        SharedPreferences prefs = current.context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String playerId = prefs.getString("player_id", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            prefs.edit().putString("player_id", playerId).apply();
        }
        String id = playerId;
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(id, null));
    }

    /**
     * A push arrives. The payload has the keys body, sound, launchURL and additionalData (an object;
     * empty when absent, as the app's received handler expects). Returns null, delivering nothing,
     * when the device is unsubscribed because notifications are disabled.
     */
    public static OSNotification receiveNotification(JSONObject payload) {
        NotificationManager manager = current.context.getSystemService(NotificationManager.class);
        if (current.unsubscribeWhenDisabled && !manager.areNotificationsEnabled()) return null;
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.body = payload.optString("body", null);
        notification.payload.sound = payload.optString("sound", null);
        notification.payload.launchURL = payload.optString("launchURL", null);
        JSONObject data = payload.optJSONObject("additionalData");
        notification.payload.additionalData = data != null ? data : new JSONObject();
        if (logCatLevel == LOG_LEVEL.DEBUG) Log.d("OneSignal", "Notification received: " + payload);
        if (current.receivedHandler != null) current.receivedHandler.notificationReceived(notification);
        return notification;
    }

    /** The user taps a received notification. */
    public static void openNotification(OSNotification notification) {
        if (logCatLevel == LOG_LEVEL.DEBUG) Log.d("OneSignal", "Notification opened: " + notification.payload.body);
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        if (current.openedHandler != null) current.openedHandler.notificationOpened(result);
    }
}
