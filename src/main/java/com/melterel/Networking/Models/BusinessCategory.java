/*
 * Gson-mapped model of a business category with its id, name, image URL and list of popups, made
 * Parcelable so it can be passed in Intents or Bundles. Two fields are local only. selected has no
 * JSON key but is carried through the parcel. The children count has neither a JSON key nor a
 * parcel slot, so it resets to 0 after unparceling. The nested Popup is parceled as a typed list
 * inside its parent.
 */
package com.melterel.Networking.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusinessCategory implements Parcelable {
    public static final Creator<BusinessCategory> CREATOR = new Creator<BusinessCategory>() {
        @Override
        public BusinessCategory createFromParcel(Parcel in) {
            return new BusinessCategory(in);
        }

        @Override
        public BusinessCategory[] newArray(int size) {
            return new BusinessCategory[size];
        }
    };
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("buscatimgurl")
    private String buscatimgurl;

    @SerializedName("popups")
    private ArrayList<Popup> popups;

    private boolean selected = false;

    private int childernCount = 0;

    public BusinessCategory() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other corrupts every later field.
     */
    protected BusinessCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        buscatimgurl = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null popups stays
        // null instead of becoming empty.
        popups = in.createTypedArrayList(Popup.CREATOR);
        selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    /**
     * Throws NullPointerException if name was never set, for example from JSON without a name key.
     * Otherwise it strips surrounding whitespace on each call, so "  Pizza " returns "Pizza".
     */
    public String getName() {
        return name.trim();
    }

    public String getBuscatimgurl() {
        return buscatimgurl;
    }

    public ArrayList<Popup> getPopups() {
        return popups;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getChildrenCount() {
        return childernCount;
    }

    public void setChildrenCount(int childernCount) {
        this.childernCount = childernCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(buscatimgurl);
        dest.writeTypedList(popups);
        // The boolean is stored as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Popup entry from the category JSON. business_id is an int here, while the parent's id is a
     * String.
     */
    public static class Popup implements Parcelable {
        public static final Creator<Popup> CREATOR = new Creator<Popup>() {
            @Override
            public Popup createFromParcel(Parcel in) {
                return new Popup(in);
            }

            @Override
            public Popup[] newArray(int size) {
                return new Popup[size];
            }
        };
        @SerializedName("business_id")
        private int businessId;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("description")
        private String description;

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.businessId);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.description);
        }

        public Popup() {
        }

        /**
         * Must mirror writeToParcel: the int businessId comes first, then name, image and
         * description.
         */
        protected Popup(Parcel in) {
            this.businessId = in.readInt();
            this.name = in.readString();
            this.image = in.readString();
            this.description = in.readString();
        }
    }
}
