/*
 * Exposes the build's SYRIA flag as a boxed Boolean constant.
 */
package com.melterel.utilities;

import com.melterel.BuildConfig;

public class MelterelConfig {
    public static final Boolean SYRIA = BuildConfig.SYRIA;
}
