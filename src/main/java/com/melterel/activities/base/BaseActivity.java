/*
 * Sets each activity's locale from the saved language code and, when MelterelConfig.SYRIA is on,
 * lays the Syria style over the theme. attachBaseContext runs before onCreate, so the locale is
 * chosen before any resources are read. getTheme applies the style every time the theme is asked
 * for.
 */
package com.melterel.activities.base;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.melterel.R;
import com.melterel.utilities.MyContextWrapper;
import com.melterel.utilities.Prefs;
import com.melterel.utilities.MelterelConfig;

import java.util.Locale;

/**
 * Base for the app's activities. It applies the language saved in Prefs, and adds the Syria theme
 * overlay when MelterelConfig.SYRIA is set.
 */
public class BaseActivity extends AppCompatActivity{

    @NonNull
    private Locale getLocale(){
        Locale locale;
        // Codes "1", "19", "29" and "30" map to English, Arabic, Farsi and Swahili. Any other code
        // falls back to Arabic. With SYRIA set, English gets the AU region and Arabic the SY
        // region, so region-specific resources can be picked.
        switch (Prefs.getLang()){
            case "1":
                if(MelterelConfig.SYRIA){
                    locale = new Locale("en","au");
                }else {
                    locale = new Locale("en");
                }
                break;
            case "19":
                if(MelterelConfig.SYRIA){
                    locale = new Locale("ar","sy");
                }else {
                    locale = new Locale("ar");
                }
                break;
            case "29":
                locale= new Locale("fa");
                break;
            case "30":
                locale = new Locale("sw");
                break;
            default:
                locale = new Locale("ar");
                break;
        }
        return locale;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by MyContextWrapper.wrap for the chosen locale replaces newBase, so
        // resources resolve through it from the start.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, getLocale()));
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        if (MelterelConfig.SYRIA) {
            // With force set to true, the Syria style's attributes override the same ones already
            // in the base theme.
            theme.applyStyle(R.style.AppTheme_Syria, true);
        }
        return theme;
    }
}
