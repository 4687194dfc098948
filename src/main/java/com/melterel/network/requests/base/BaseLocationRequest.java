/*
 * Adds a "location" object holding longitude and latitude to the common request fields. The values
 * are read from CurrentLocation at the moment each request is built.
 */
package com.melterel.network.requests.base;

import com.google.gson.annotations.SerializedName;
import com.melterel.utilities.CurrentLocation;

public class BaseLocationRequest extends BaseRequest {
   @SerializedName("location")
   private LocationClass location;

   public BaseLocationRequest() {
      // When no location is set, the field stays null, and Gson leaves null fields out by default.
      location = CurrentLocation.INSTANCE.isSet() ? new LocationClass() : null;
   }

   private class LocationClass {
      @SerializedName("longitude")
      private double longitude;

      @SerializedName("latitude")
      private double latitude;

      public LocationClass() {
         longitude = CurrentLocation.INSTANCE.getLongitude();
         latitude = CurrentLocation.INSTANCE.getLatitude();
      }
   }

}
