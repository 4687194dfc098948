/*
 * Builds a city-list request carrying the id of the currently selected country.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseLocationRequest;
import com.melterel.utilities.LocationUtils;

public class CityRequest extends BaseLocationRequest {

    @SerializedName("country")
    private String country;

    public CityRequest() {
        // With no country selected the literal "1" is stored, so the field is non-null after
        // construction.
        if (LocationUtils.getCountry() != null) {
            country = LocationUtils.getCountry().getId();
        } else {
            country = "1";
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
