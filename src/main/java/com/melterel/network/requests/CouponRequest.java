/*
 * Carries a business id and a coupon code; the constructor always fixes total to the string "NaN".
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class CouponRequest extends BaseRequest{

    @SerializedName("businessid")
    private String businessId;
    @SerializedName("code")
    private String code;
    @SerializedName("total")
    private String total;

    public CouponRequest(String businessId, String code) {
        this.businessId = businessId;
        this.code = code;
        this.total = "NaN";
    }
}
