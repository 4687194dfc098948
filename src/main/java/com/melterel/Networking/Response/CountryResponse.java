/*
 * Gson-parsed country reply holding the country Location list and an integer list read from the
 * "location" key.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

import javax.annotation.Nullable;

public class CountryResponse extends BaseResponse {
    @SerializedName("countries")
    private List<Location> countries;

    @SerializedName("location")
    private List<Integer> locations;

    public List<Location> getCountries() {
        return countries;
    }

    /**
     * Marked nullable because Gson leaves this null when the "location" key is missing.
     */
    @Nullable
    public List<Integer> getLocations() {
        return locations;
    }
}
