/*
 * Declares the three location lookups, for countries, cities and neighborhoods, each posting a
 * JSON request and returning its own response type; the paths are relative, so they resolve under
 * the base URL's path.
 */
package com.melterel.network.interfaces;

import com.melterel.Networking.Response.AreaResponse;
import com.melterel.Networking.Response.CityResponse;
import com.melterel.Networking.Response.CountryResponse;
import com.melterel.network.requests.AreaRequest;
import com.melterel.network.requests.CityRequest;
import com.melterel.network.requests.base.BaseLocationRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationInterface {
    @POST("api/v1/countriesLoc")
    public Call<CountryResponse> getCountries(@Body BaseLocationRequest locationRequest);

    @POST("api/v1/citiesLoc")
    public Call<CityResponse> getCities(@Body CityRequest cityRequest);

    @POST("api/v1/neighborhoodsLoc")
    public Call<AreaResponse> getAreas(@Body AreaRequest areaRequest);
}
