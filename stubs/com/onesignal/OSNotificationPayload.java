// Stand-in for OneSignal 3.x's com.onesignal.OSNotificationPayload: the fields the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String body;
    public String sound;
    public String launchURL;
    public JSONObject additionalData;
}
