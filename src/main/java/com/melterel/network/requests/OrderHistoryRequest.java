/*
 * Builds an order-history request for the given usr, tagged with the currently selected country,
 * city and neighbourhood ids.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;
import com.melterel.utilities.LocationUtils;

public class OrderHistoryRequest extends BaseRequest{

    @SerializedName("usr")
    private String usr;
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("neighbourhood_id")
    private String neighborhoodId;

    public OrderHistoryRequest(String usr) {
        this.usr = usr;
        // Each level is checked on its own, so any of the three ids can stay null; for example, a
        // selected country and city with no area leave neighbourhood_id unset.
        if (LocationUtils.getCountry() != null) {
            countryId = LocationUtils.getCountry().getId();
        }
        if (LocationUtils.getCity() != null) {
            cityId = LocationUtils.getCity().getId();
        }
        if (LocationUtils.getArea() != null) {
            neighborhoodId = LocationUtils.getArea().getId();
        }
    }
}
