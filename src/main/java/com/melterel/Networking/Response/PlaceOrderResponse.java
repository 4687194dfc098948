/*
 * Holds the server's reply to a placed order as parsed by Gson: identifiers, preparation time,
 * phone, addresses, delivery type and a list of ad file names, all as strings.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceOrderResponse extends BaseResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as the raw string sent by the server; callers convert it if they need a number.
     */
    @SerializedName("preparetime")
    private String preparetime;

    @SerializedName("tel")
    private String tel;

    @SerializedName("customeraddress")
    private String customeraddress;

    @SerializedName("deliverytype")
    private String deliverytype;

    @SerializedName("ads_files")
    private List<String> adsFiles;

    @SerializedName("businessaddress")
    private String businessaddress;


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreparetime() {
        return preparetime;
    }

    public String getTel() {
        return tel;
    }

    public String getCustomeraddress() {
        return customeraddress;
    }

    public String getDeliverytype() {
        return deliverytype;
    }

    /**
     * Null when "ads_files" is missing; setAdsFiles lets callers replace the list after parsing.
     */
    public List<String> getAdsFiles() {
        return adsFiles;
    }

    public void setAdsFiles(List<String> adsFiles) {
        this.adsFiles = adsFiles;
    }
}
