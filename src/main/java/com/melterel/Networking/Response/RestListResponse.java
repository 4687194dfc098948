package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Location;

import java.util.List;

public class RestListResponse extends BaseResponse {
    /**
     * The JSON key is "list"; getRests returns null if it is absent.
     */
    @SerializedName("list")
    private List<Location> rests;

    public List<Location> getRests() {
        return rests;
    }
}
