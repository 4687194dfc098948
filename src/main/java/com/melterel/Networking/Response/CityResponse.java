/*
 * Gson-parsed city reply: a list of Location entries plus, under the key "location", a list of
 * integers rather than Location objects.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

import javax.annotation.Nullable;

public class CityResponse extends BaseResponse {
    @SerializedName("cities")
    private List<Location> cities;

    /**
     * Null whenever the reply has no "location" key.
     */
    @SerializedName("location")
    private List<Integer> locations;

    public List<Location> getCities() {
        return cities;
    }

    @Nullable
    public List<Integer> getLocations() {
        return locations;
    }
}
