/*
 * Gson fills this reply from JSON: an auto-open flag and two Location lists, each read from the
 * key named in its annotation.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

import javax.annotation.Nullable;

public class AreaResponse extends BaseResponse {
    @SerializedName("auto_open")
    private boolean autoOpen;

    /**
     * Read from the singular key "location"; it stays null when the key is missing, which is why
     * its getter is marked nullable.
     */
    @SerializedName("location")
    private List<Location> locations;

    @SerializedName("Neighborhoods")
    private List<Location> neighborhoods;

    public List<Location> getNeighborhoods() {
        return neighborhoods;
    }

    @Nullable
    public List<Location> getLocations() {
        return locations;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }
}
