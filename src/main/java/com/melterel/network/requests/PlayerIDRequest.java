/*
 * Sends a push player id together with a country id; phone_type is fixed to "android" by its
 * initializer and has no setter.
 */
package com.melterel.network.requests;

import com.google.gson.annotations.SerializedName;
import com.melterel.network.requests.base.BaseRequest;

public class PlayerIDRequest extends BaseRequest{

    @SerializedName("phone_type")
    private String phoneType = "android";
    @SerializedName("country")
    private String countryId;
    @SerializedName("player_id")
    private String playerID;

    public PlayerIDRequest(String countryId, String playerId) {
        this.countryId = countryId;
        this.playerID = playerId;
    }
}
