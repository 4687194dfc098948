/*
 * Wraps backend calls that all follow one pattern. A RequestBuilder tied to the activity is
 * configured, built into a Retrofit instance and turned into a service interface. The resulting
 * Call is then enqueued with a RequestCallback that holds the same builder. Results reach the
 * caller only through the lambda passed in, and only when the response carries the needed data.
 * Only oneRequest handles failure itself, by retrying and then reporting an error object.
 */
package com.melterel.network.response.apis

import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.AreaResponse
import com.melterel.Networking.Response.CityResponse
import com.melterel.Networking.Response.CountryResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.LocationInterface
import com.melterel.network.interfaces.SuperInterface
import com.melterel.network.requests.AreaRequest
import com.melterel.network.requests.CityRequest
import com.melterel.network.requests.OneRequest
import com.melterel.network.requests.base.BaseLocationRequest
import com.melterel.network.response.OneInfo
import com.melterel.network.response.OneResponse
import retrofit2.Call

class API(baseActivity: BaseActivity) {
    /**
     * Every RequestBuilder in this class is initialised from this activity.
     */
    val context = baseActivity

    /**
     * requestCount picks the endpoint and drives retries: 1 calls oneRequest, and anything higher
     * calls oneRequestBackup. If attempt 1 fails, attempt 2 runs on the backup. If that fails,
     * attempt 3 runs on the backup too, and if it also fails, 3 > 2 so the callback gets
     * OneInfo(error = true). That makes at most three attempts.
     */
    fun oneRequest(requestCount: Int = 1, callback: (OneInfo)->Unit) {
        val requestBuilder = RequestBuilder.init(context)
            .silent()
            .log()
            .connectTimeout(5000)
            .readTimeout(8000)

        val request = requestBuilder
            .build()
            .create(SuperInterface::class.java)
            .let {
                if(requestCount == 1) it.oneRequest(OneRequest())
                else it.oneRequestBackup(OneRequest())
            }

        request.enqueue(object : RequestCallback<OneResponse>(requestBuilder) {
            override fun onSuccess(body: OneResponse?) {
                // A null body or null info ends here without calling the callback.
                body?.let {
                    it.info?.let { info ->
                        callback(info)
                    }
                }
            }

            override fun onFailure(call: Call<OneResponse>, t: Throwable) {
                // The base failure handling runs on every failed attempt, not just the last one.
                super.onFailure(call, t)
                if(requestCount <= 2) oneRequest(requestCount + 1, callback)
                else callback(OneInfo(error = true))
            }
        })
    }

    /**
     * Only onSuccess is overridden, so a failed request never reaches the callback from here.
     */
    fun getCountries(callback: (List<Location>, Location?) -> Unit) {
        val requestBuilder = RequestBuilder.init(context)
            .silent()
            .connectTimeout(10 * 1000)

        val request = requestBuilder
            .build()
            .create(LocationInterface::class.java)
            .getCountries(BaseLocationRequest())

        request.enqueue(object : RequestCallback<CountryResponse>(requestBuilder) {
            override fun onSuccess(body: CountryResponse?) {
                body?.let {
                    val countries = it.countries ?: return

                    // The default is the country whose id equals the string form of the response's
                    // first location; if nothing matches, null is passed as the default.
                    val defaultCountry = countries.firstOrNull { country ->
                        country.id == it.locations?.firstOrNull().toString()
                    }

                    callback(countries, defaultCountry)
                }
            }
        })
    }

    fun getCities(callback: (List<Location>, Location?) -> Unit) {
        val requestBuilder = RequestBuilder.init(context)
            .silent()
            .connectTimeout(10 * 1000)

        val request = requestBuilder
            .build()
            .create(LocationInterface::class.java)
            .getCities(CityRequest())

        request.enqueue(object : RequestCallback<CityResponse>(requestBuilder) {
            override fun onSuccess(body: CityResponse?) {
                body?.let {
                    val cities = it.cities ?: return

                    val defaultCity = cities.firstOrNull { city ->
                        city.id == it.locations?.firstOrNull().toString()
                    }

                    callback(cities, defaultCity)
                }
            }
        })
    }

    /**
     * Unlike countries and cities, areas are matched against the first location's id directly. The
     * raw locations list and isAutoOpen are passed through to the callback unchanged.
     */
    fun getAreas(cityId: String, callback: (List<Location>, List<Location>?, Location?, Boolean) -> Unit) {
        val requestBuilder = RequestBuilder.init(context)
            .silent()
            .connectTimeout(10 * 1000)

        val request = requestBuilder
            .build()
            .create(LocationInterface::class.java)
            .getAreas(AreaRequest(cityId))

        request.enqueue(object : RequestCallback<AreaResponse>(requestBuilder) {
            override fun onSuccess(body: AreaResponse?) {
                body?.let {
                    val areas = it.neighborhoods ?: return

                    val defaultArea = areas.firstOrNull { area ->
                        area.id == it.locations?.firstOrNull()?.id
                    }

                    callback(areas, it.locations, defaultArea, it.isAutoOpen)
                }
            }
        })
    }
}
