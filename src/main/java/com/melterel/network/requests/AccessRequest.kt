/*
 * Request bodies that Gson serializes with the keys given in @SerializedName. Each default is
 * evaluated when the object is built, so one instance captures the app version, the device maker
 * and model, the stored country, and the city and area ids current at that moment.
 */
package com.melterel.network.requests

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.melterel.BuildConfig
import com.melterel.network.requests.base.BaseRequest
import com.melterel.utilities.LocationUtils
import com.melterel.utilities.Prefs

/**
 * City and neighborhood are null when LocationUtils returns no city or area.
 */
class AccessRequest(
        @SerializedName("version") private var version: String = BuildConfig.VERSION_NAME,
        @SerializedName("platform") private var platform: String= "Android",
        @SerializedName("manufacturer") private var manufacturer: String = Build.MANUFACTURER,
        @SerializedName("model") private var model: String = Build.MODEL,
        @SerializedName("country") private var country: String = Prefs.getCountryID(),
        @SerializedName("city") private var city: String? = LocationUtils.getCity()?.id,
        @SerializedName("neighborhood") private var neighborhood: String? = LocationUtils.getArea()?.id
): BaseRequest()
