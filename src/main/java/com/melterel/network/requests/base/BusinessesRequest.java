/*
 * Request body for business listings filtered by city and neighborhood, optionally naming one
 * business; the country comes from the selected location.
 */
package com.melterel.network.requests.base;

import com.google.gson.annotations.SerializedName;
import com.melterel.utilities.LocationUtils;

public class BusinessesRequest extends BaseRequest {

    @SerializedName("business")
    private String businessId;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("neighborhood")
    private String neighborhood;


    public BusinessesRequest(String city, String neighborhood) {
        // The two-argument form leaves businessId null.
        this(city, neighborhood, null);
    }

    public BusinessesRequest(String city, String neighborhood, String businessId) {

        // Falls back to country id "1" when LocationUtils has no country selected.
        if (LocationUtils.getCountry() != null)
            country = LocationUtils.getCountry().getId();
        else
            country = "1";

        this.city = city;
        this.neighborhood = neighborhood;
        this.businessId = businessId;
    }


}
