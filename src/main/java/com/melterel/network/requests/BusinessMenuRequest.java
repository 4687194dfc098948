/*
 * Holds the request body for fetching one business's menu, optionally narrowed to a category. The
 * Gson annotations set its JSON keys, and the delivery neighbourhood is copied from the selected
 * area when the request is created.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;
import com.melterel.utilities.LocationUtils;

public class BusinessMenuRequest extends BaseRequest {

    @SerializedName("business")
    private String businessId;
    @SerializedName("category")
    private String categoryId;
    @SerializedName("delivery_neighborhoodid")
    private String deliveryNeighborhoodId;

    public BusinessMenuRequest(String businessId) {
        this(businessId, null);
    }

    public BusinessMenuRequest(String businessId, String categoryId) {
        this.businessId = businessId;
        this.categoryId = categoryId;

        // The neighbourhood stays null when no area is selected. It is read only once, so an area
        // chosen after construction is not reflected.
        if(LocationUtils.getArea() != null) {
            this.deliveryNeighborhoodId = LocationUtils.getArea().getId();
        }
    }

    public String getBusinessid() {
        return businessId;
    }

    public void setBusinessid(String businessid) {
        this.businessId = businessid;
    }
}
