/*
 * Carries one business's menu reply as Gson maps it from JSON: a coupon flag, the menu items,
 * category names and name/id pairs, and three lists of the nested records defined below. Every
 * nested value, including times and rates, arrives as a String, so any parsing into numbers or
 * clock times is left to the code that reads this object. Each field has a plain getter and
 * setter, so the object can also be built or changed by hand after parsing.
 */
package com.melterel.Networking.Response;

import com.google.gson.annotations.SerializedName;
import com.melterel.Networking.Models.Menu;
import com.melterel.Networking.Models.MenuCategory;

import java.util.List;

public class BusinessMenuResponse extends BaseResponse {

    /**
     * Gson leaves an absent key at the field default: false here and null for every list below, so
     * callers should check a list for null before iterating it.
     */
    @SerializedName("businesshascouponoffer")
    private boolean businesshascouponoffer;
    @SerializedName("menulist")
    private List<Menu> menulist;
    /**
     * Category names as plain strings, kept apart from the name/id pairs held in categorynameid.
     */
    @SerializedName("allcategory")
    private List<String> allcategory;
    @SerializedName("categorynameid")
    private List<MenuCategory> categorynameid;
    /**
     * Arrives as a JSON array, so the date and time parts sit inside list elements rather than in
     * direct fields.
     */
    @SerializedName("currentdatetime")
    private List<Currentdatetime> currentdatetime;
    /**
     * Each element pairs an id with open and close times and a weekends value; see the nested
     * class.
     */
    @SerializedName("fetcheachbusinessmenu")
    private List<Fetcheachbusinessmenu> fetcheachbusinessmenu;

    /**
     * Offers listed under the JSON key "businessoffer"; null if the server omits it.
     */
    @SerializedName("businessoffer")
    private List<Businessoffer> businessoffer;

    public boolean isBusinesshascouponoffer() {
        return businesshascouponoffer;
    }

    public void setBusinesshascouponoffer(boolean businesshascouponoffer) {
        this.businesshascouponoffer = businesshascouponoffer;
    }

    public List<Menu> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<Menu> menulist) {
        this.menulist = menulist;
    }

    public List<String> getAllcategory() {
        return allcategory;
    }

    public void setAllcategory(List<String> allcategory) {
        this.allcategory = allcategory;
    }

    public List<MenuCategory> getCategorynameid() {
        return categorynameid;
    }

    public void setCategorynameid(List<MenuCategory> categorynameid) {
        this.categorynameid = categorynameid;
    }

    public List<Currentdatetime> getCurrentdatetime() {
        return currentdatetime;
    }

    public void setCurrentdatetime(List<Currentdatetime> currentdatetime) {
        this.currentdatetime = currentdatetime;
    }

    public List<Fetcheachbusinessmenu> getFetcheachbusinessmenu() {
        return fetcheachbusinessmenu;
    }

    public void setFetcheachbusinessmenu(List<Fetcheachbusinessmenu> fetcheachbusinessmenu) {
        this.fetcheachbusinessmenu = fetcheachbusinessmenu;
    }

    public List<Businessoffer> getBusinessoffer() {
        return businessoffer;
    }

    public void setBusinessoffer(List<Businessoffer> businessoffer) {
        this.businessoffer = businessoffer;
    }

    /**
     * One offer record; type, rate and minshop are kept as the raw strings sent by the server,
     * with no conversion or checking.
     */
    public static class Businessoffer {

        @SerializedName("type")
        private String type;
        @SerializedName("rate")
        private String rate;
        @SerializedName("minshop")
        private String minshop;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getMinshop() {
            return minshop;
        }

        public void setMinshop(String minshop) {
            this.minshop = minshop;
        }
    }

    /**
     * One record keyed by id; opentime, closetime and weekends stay as unparsed strings.
     */
    public static class Fetcheachbusinessmenu {

        @SerializedName("id")
        private String id;
        @SerializedName("opentime")
        private String opentime;
        @SerializedName("closetime")
        private String closetime;
        @SerializedName("weekends")
        private String weekends;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getClosetime() {
            return closetime;
        }

        public void setClosetime(String closetime) {
            this.closetime = closetime;
        }

        public String getWeekends() {
            return weekends;
        }

        public void setWeekends(String weekends) {
            this.weekends = weekends;
        }

    }
    /**
     * A date plus the hr and mint parts, each an unparsed string, so comparing them as times
     * requires converting them first.
     */
    public static class Currentdatetime {

        @SerializedName("currentdate")
        private String currentdate;
        @SerializedName("hr")
        private String hr;
        @SerializedName("mint")
        private String mint;

        public String getCurrentdate() {
            return currentdate;
        }

        public void setCurrentdate(String currentdate) {
            this.currentdate = currentdate;
        }

        public String getHr() {
            return hr;
        }

        public void setHr(String hr) {
            this.hr = hr;
        }

        public String getMint() {
            return mint;
        }

        public void setMint(String mint) {
            this.mint = mint;
        }
    }

}
