/*
 * Returns a context whose resources use the given locale, copying the current configuration and
 * changing only its locale and layout direction.
 */
package com.melterel.utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context in a configuration with the given locale and its layout direction.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // This also sets the process-wide default locale, so formatting everywhere in the app
        // changes, not just in the returned context.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}
