/*
 * Request body that sends a city name under "city", plus whatever BaseLocationRequest adds.
 */
package com.melterel.network.requests

import com.google.gson.annotations.SerializedName
import com.melterel.network.requests.base.BaseLocationRequest

class AreaRequest(@SerializedName("city") val city: String) : BaseLocationRequest()
