/*
 * A thin static layer over Hawk: each getter reads one key and each saver writes one, with no
 * caching. The selection checks are built on the getters, so ready is true only when both a city
 * and an area are stored, whatever the country.
 */
package com.melterel.utilities;

import com.melterel.Networking.Models.Location;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * The saved country, city and area, the cached city and area lists, and the nearest point text,
 * all kept in Hawk. Getters return null when nothing is saved.
 */
public class LocationUtils {

    public static Location getCountry() {
        return Hawk.get("SAVED_COUNTRY");
    }

    /**
     * Stored under its own key, apart from SAVED_COUNTRY; Prefs.clear removes this key but leaves
     * SAVED_COUNTRY in place.
     */
    public static Location getPermaCountry() {
        return Hawk.get("PERMA_COUNTRY");
    }

    public static Location getCity() {
        return Hawk.get("SAVED_CITY");
    }

    public static Location getArea() {
        return Hawk.get("SAVED_AREA");
    }

    public static List<Location> getCities() {
        return Hawk.get("CITIES");
    }

    public static List<Location> getAreas() {
        return Hawk.get("AREAS");
    }

    public static void saveCities(List<Location> cities) {
        Hawk.put("CITIES", cities);
    }

    // A null list deletes the key
    public static void saveAreas(List<Location> areas) {
        Hawk.put("AREAS", areas);
    }

    public static boolean citySelected() {
        return getCity() != null;
    }

    public static boolean areaSelected() {
        return getArea() != null;
    }

    public static boolean ready() {
        // Does not check the country.
        return citySelected() && areaSelected();
    }

    // Never null: "" when unset
    public static String getNearestPoint() {
        return Hawk.get("NEAREST_POINT", "");
    }

    public static void saveNearestPoint(String nearestPoint) {
        Hawk.put("NEAREST_POINT", nearestPoint);
    }
}
