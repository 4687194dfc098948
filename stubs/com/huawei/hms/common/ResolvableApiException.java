// Stand-in for HMS Core's com.huawei.hms.common.ResolvableApiException: a failure the user can
// resolve on the screen its intent opens.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.Intent;

public class ResolvableApiException extends Exception {
    private final Intent resolution;

    /**
     * Built from a message and an intent, while the library's is built from a Status.
     */
    public ResolvableApiException(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}
