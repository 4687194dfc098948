/*
 * Common body for network requests, where Gson sends each field under its @SerializedName key. The
 * constructor fills the device UUID and the stored language, and, when a user is signed in, the
 * user's id and phone number.
 */
package com.melterel.network.requests.base;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;
import com.melterel.BuildConfig;
import com.melterel.Networking.Models.User;
import com.melterel.utilities.Consts;
import com.melterel.utilities.Tools;

public class BaseRequest {


    @SerializedName("userid")
    private String userId;
    @SerializedName("user_id")
    private String userIdd;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("lang")
    private String lang;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("flag_partner")
    private boolean flagPartner = BuildConfig.REST;

    @SerializedName("flag_store")
    private String flagStore = Consts.DEVICE_TYPE;


    public BaseRequest() {
        prepareUUID();
        // The language comes from Hawk storage under "LANG" and falls back to "19" when nothing is
        // stored.
        lang = Hawk.get("LANG", "19");

        User user = Tools.getUser();
        if (user != null) {
            userId = user.getId();
            // The same id is sent under both the "userid" and "user_id" keys.
            userIdd = userId;
            msisdn = user.getPhone();
        }

    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private void prepareUUID() {
        uuid = Tools.getUUID();
    }

}
