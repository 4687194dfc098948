/*
 * Fills the location picker from a network call instead of saved data; the server returns the
 * restaurants as Location entries.
 */
package com.melterel.activities

import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.RestListResponse
import com.melterel.activities.base.LocationSearchActivity
import com.melterel.network.RequestBuilder
import com.melterel.network.RequestCallback
import com.melterel.network.interfaces.BusinessInterface
import com.melterel.network.requests.base.BaseRequest

/**
 * Picks the restaurant the partner manages, from the restaurants the server lists for the user.
 */
class SearchRestActivity : LocationSearchActivity() {
    /**
     * The callback runs only from onSuccess, so if the request fails, the picker list never gets
     * an adapter or a search filter.
     */
    override fun loadLocations(callback: (List<Location>) -> Unit) {
        val request = RequestBuilder.init(this).dialog()
        request.build().create(BusinessInterface::class.java)
                .getRestBusinesses(BaseRequest())
                .enqueue(object : RequestCallback<RestListResponse>(request) {
                    override fun onSuccess(body: RestListResponse) {
                        // A null rests list becomes an empty one, which shows no rows.
                        callback(body.rests ?: emptyList())
                    }
                })
    }
}
