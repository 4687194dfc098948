/*
 * Static reads and writes of app settings in Hawk, mixed with constants from BuildConfig. The
 * country, selected rest and user are stored as objects, and getCountryID and getRestId reduce
 * them to ids with fallbacks.
 */
package com.melterel.utilities;

import com.melterel.BuildConfig;
import com.melterel.Networking.Models.Location;
import com.melterel.Networking.Models.User;
import com.orhanobut.hawk.Hawk;

/**
 * Settings kept in Hawk, and the build's partner flag.
 */
public class Prefs {
    private static final String LAST_VERSION = "LAST_VERSION";

    public static String getLang() {
        return Hawk.get("LANG", "19");
    }

    public static boolean isRest() {
        return BuildConfig.REST;
    }

    public static boolean isLoggedIn() {
        return Hawk.contains("USER");
    }

    public static User getUser() {
        return Hawk.get("USER");
    }

    // Falls back to country "1" when none has been chosen
    public static String getCountryID() {
        Location country = LocationUtils.getCountry();
        return country != null ? country.getId() : "1";
    }

    public static boolean isRestSelected() {
        // The key counts as set only while it holds a non-null value.
        return Hawk.get("SELECTED_REST") != null;
    }

    public static String getRestId() {
        Location rest = Hawk.get("SELECTED_REST");
        return rest != null ? rest.getId() : null;
    }

    /**
     * True once the player id has been sent from this version of the app.
     */
    public static boolean isLastVersion() {
        // A fresh install reads 0, which never equals a real version code, so this is false until
        // setLastVersion runs. After an update the stored code no longer matches, so it is false
        // again.
        return Hawk.get(LAST_VERSION, 0) == BuildConfig.VERSION_CODE;
    }

    public static void setLastVersion() {
        Hawk.put(LAST_VERSION, BuildConfig.VERSION_CODE);
    }

    /**
     * Drops the signed-in user's data; language and the chosen country, city and area stay.
     */
    public static void clear() {
        // Deletes the keys one by one, so LANG, UUID and the SAVED_* location keys survive.
        // LAST_VERSION is among the keys removed, so isLastVersion turns false afterwards.
        for (String key : new String[]{"USER", "PERMA_COUNTRY", "CITY_ID", "ORDER_ENABLED", "EDIT_ENABLED",
                "CLOSE_ENABLED", "SELECTED_REST", "FIRST_ORDER", LAST_VERSION}) {
            Hawk.delete(key);
        }
    }
}
