// Stand-in for HMS Core's com.huawei.hms.api.HuaweiApiAvailability. The HMS stand-ins here are the
// services, so they are always available.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    // 0 is ConnectionResult.SUCCESS.
    public int isHuaweiMobileServicesAvailable(Context context) {
        // A fixed answer, whereas the library checks HMS Core on the device.
        return 0;
    }
}
