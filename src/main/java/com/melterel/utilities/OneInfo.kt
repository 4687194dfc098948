/*
 * Caches the result of one combined request and answers location, update, wallet, referral and
 * popup questions from it through callbacks. Every check method goes through getInfo, which serves
 * the cached result or loads it once through loadInfo. Each check tries the cached fields in a
 * fixed order and falls back to a separate request only when they hold nothing. The manual flag
 * set by setManual lets wallet, referral and popup checks issue their own requests when the cached
 * result lacks that data. The two delete methods change the cached popup list, so later
 * checkPopups calls see fewer entries.
 */
package com.melterel.utilities

import android.util.Log
import com.melterel.Networking.Models.Location
import com.melterel.Networking.Response.CheckUpdateResponse
import com.melterel.Networking.Response.WalletResponse
import com.melterel.activities.base.BaseActivity
import com.melterel.network.RequestBuilderV2
import com.melterel.network.interfaces.AdsInterface
import com.melterel.network.interfaces.ReferalInterface
import com.melterel.network.interfaces.WalletInterface
import com.melterel.network.requests.HomeAdsRequest
import com.melterel.network.requests.base.BaseRequest
import com.melterel.network.response.HomeAdsResponse
import com.melterel.network.response.ReferralResponse
import com.melterel.network.response.apis.API

object OneInfo {

    // Cached result of the combined "one" request; loaded on first use
    private var info: com.melterel.network.response.OneInfo? = null

    /**
     * Returns the cached result at once, or starts a load on the first call; the callback may run
     * synchronously or after the network reply.
     */
    fun getInfo(context: BaseActivity, callback: (info: com.melterel.network.response.OneInfo) -> Unit) {
        if (infoNullable != null) {
            callback.invoke(infoNullable!!)
        } else {
            loadInfo(context = context, callback = callback)
        }
    }

    /**
     * Always sends a new request, even when a result is cached. It replaces the cache and pushes
     * the wallet into Wallet before calling back, so the callback already sees both updated.
     */
    fun loadInfo(context: BaseActivity, callback: (info: com.melterel.network.response.OneInfo) -> Unit) {
        API(baseActivity = context).oneRequest { info ->
            this.info = info
            Wallet.setWallet(info.wallet)
            callback.invoke(info)
        }
    }

    val infoNullable: com.melterel.network.response.OneInfo?
        get() = info

    /**
     * Reports true only when the first detected location has both a neighborhood id and a city id;
     * a missing, empty or partial detected list gives false.
     */
    fun autoOpen(context: BaseActivity, autoOpen: (autoOpen: Boolean) -> Unit) {
        getInfo(context = context){
            if (it.location.detected != null && it.location.detected.getOrNull(0) != null && it.location.detected[0].neighborhoodId != null && it.location.detected[0].cityId != null){
                Log.v("OneInfo", "autoOpen: true")
                autoOpen.invoke(true)
            } else {
                Log.v("OneInfo", "autoOpen: false")
                autoOpen.invoke(false)
            }
        }
    }

    /**
     * Exactly one of the two callbacks runs, once. The order is: a fixed country id, then the
     * first detected country id, then the fixed country list, and only then a getCountries
     * request.
     */
    fun checkCountry(context: BaseActivity, countryFound: (country: Location) -> Unit, countryNotFound: (countryList: List<Location>) -> Unit) {
        getInfo(context = context){
            Log.v("OneInfo", "checkCountry: started")
            if (it.location.static?.countryId != null){
                Log.v("OneInfo", "checkCountry: static.countryId found")
                countryFound.invoke(Location(it.location.static.countryId, ""))
            } else if (it.location.detected?.getOrNull(0)?.countryId != null){
                Log.v("OneInfo", "checkCountry: detected.countryId found")
                countryFound.invoke(Location("${it.location.detected.get(0).countryId}", ""))
            } else if (it.location.static?.countries != null){
                Log.v("OneInfo", "checkCountry: static.countries not found")
                countryNotFound.invoke(it.location.static.countries)
            } else {
                Log.v("OneInfo", "checkCountry: fallback")
                API(baseActivity = context).getCountries { countries, detectedCountry ->
                    if (detectedCountry != null){
                        Log.v("OneInfo", "checkCountry: fallback detectedCountry")
                        countryFound.invoke(detectedCountry)
                    } else {
                        Log.v("OneInfo", "checkCountry: fallback allCountries")
                        countryNotFound.invoke(countries)
                    }
                }
            }
        }
    }

    /**
     * The order is: a fixed city id, then the first detected city with both id and name, then the
     * fixed city list, and only then a getCities request.
     */
    fun checkCity(context: BaseActivity, cityFound: (city: Location) -> Unit, allCities: (cities: List<Location>) -> Unit) {
        getInfo(context = context){
            Log.v("OneInfo", "checkCity: started")
            if (it.location.static?.cityId != null){
                Log.v("OneInfo", "checkCity: static.cityId found")
                cityFound.invoke(Location(it.location.static.cityId, ""))
            } else if (it.location.detected?.getOrNull(0)?.cityId != null && it.location.detected[0].cityName != null){
                Log.v("OneInfo", "checkCity: detected found")
                cityFound.invoke(Location("${it.location.detected[0].cityId}", it.location.detected[0].cityName!!))
            } else if (it.location.static?.cities != null){
                Log.v("OneInfo", "checkCity: not found")
                allCities.invoke(it.location.static.cities)
            } else {
                Log.v("OneInfo", "checkCity: fallback")
                API(baseActivity = context).getCities { cities, suggestedCity ->
                    if (suggestedCity != null){
                        Log.v("OneInfo", "checkCity: fallback suggested $suggestedCity")
                        allCities.invoke(cities)
                        // In the fallback with a suggestion, both callbacks run, the full list
                        // first, so the caller can fill its choices before selecting the suggested
                        // city.
                        cityFound.invoke(suggestedCity)
                    } else {
                        Log.v("OneInfo", "checkCity: fallback not found, $cities")
                        allCities.invoke(cities)
                    }
                }
            }
        }
    }

    /**
     * When isManual is true, the detected and fixed data are skipped and the areas are always
     * fetched. Only allAreas is then called, so the user picks from the full list.
     */
    fun checkArea(context: BaseActivity, cityId: String, isManual: Boolean = false, areaFound: (area: Location, company: Boolean) -> Unit, multipleAreasFound: (areas: List<Location>) -> Unit, allAreas: (areas: List<Location>) -> Unit) {
        getInfo(context = context){
            if (!isManual) {
                Log.v("OneInfo", "checkArea: started")
                // Only detected entries with both a neighborhood id and a name count. For example,
                // with three entries of which two are complete, the two are offered as choices;
                // with exactly one complete entry, the next branch selects it.
                if (it.location.detected != null && it.location.detected.filter { x -> x.neighborhoodId != null && x.neighborhoodName != null }.map { x -> Location("${x.neighborhoodId}", x.neighborhoodName!!, x.isCompany) }.size > 1) {
                    val sections = it.location.detected.filter { x -> x.neighborhoodId != null && x.neighborhoodName != null }.map { x -> Location("${x.neighborhoodId}", x.neighborhoodName!!, x.isCompany) }
                    Log.v("OneInfo", "checkArea: multiple areas found $sections")
                    multipleAreasFound.invoke(sections)
                    return@getInfo
                } else if (it.location.detected != null && it.location.detected.filter { x -> x.neighborhoodId != null && x.neighborhoodName != null }.isNotEmpty()) {
                    val sections = it.location.detected.filter { x -> x.neighborhoodId != null && x.neighborhoodName != null }.map { x -> Location("${x.neighborhoodId}", x.neighborhoodName!!, x.isCompany) }
                    Log.v("OneInfo", "checkArea: areas found ${sections[0]}")
                    areaFound.invoke(sections[0], sections[0].isCompany)
                    return@getInfo
                } else if (it.location.static?.areas != null) {
                    Log.v("OneInfo", "checkArea: found static areas")
                    allAreas.invoke(it.location.static.areas)
                    return@getInfo
                }
            }

            Log.v("OneInfo", "checkArea: fallback")
            // A fixed city id from the cached result takes priority over the cityId argument.
            API(baseActivity = context).getAreas(it.location.static?.cityId ?: cityId) { areas, suggestedAreas, suggestedArea, company ->
                if (!isManual && suggestedArea != null){
                    Log.v("OneInfo", "checkArea: fallback found $suggestedArea")
                    allAreas.invoke(areas)
                    areaFound.invoke(suggestedArea, company)
                } else if (!isManual && suggestedAreas != null){
                    allAreas.invoke(areas)
                    multipleAreasFound.invoke(suggestedAreas)
                } else {
                    Log.v("OneInfo", "checkArea: fallback not found $areas")
                    allAreas.invoke(areas)
                }
            }
        }
    }

    /**
     * Reads only the cache and never loads, so it returns false until some load has finished.
     */
    fun hasUpdates(): Boolean {
        return infoNullable?.update != null
    }

    /**
     * When the result carries no update, the callback is never called.
     */
    fun checkUpdates(context: BaseActivity, updateCallback: (update: CheckUpdateResponse.LastUpdate) -> Unit){
        getInfo(context = context){
            Log.v("OneInfo", "checkUpdates: started")
            if (it.update != null){
                Log.v("OneInfo", "checkUpdates: ${it.update}")
                updateCallback.invoke(it.update)
            }
        }
    }

    /**
     * With no cached wallet and the manual flag unset, nothing happens and the callback never
     * runs. The fallback request is silent and uses a 10000 connect timeout.
     */
    fun checkWallet(context: BaseActivity, walletCallback: (wallet: WalletResponse) -> Unit){
        getInfo(context = context){
            Log.v("OneInfo", "checkWallet: started")
            if (it.wallet != null){
                Log.v("OneInfo", "checkWallet: ${it.wallet}")
                walletCallback.invoke(it.wallet)
            } else if (it.manual) {
                Log.v("OneInfo", "checkWallet: fallback")
                RequestBuilderV2<WalletResponse>(baseActivity = context)
                    .connectTimeout(10000)
                    .silent()
                    .createCall { it.create(WalletInterface::class.java).getWallet(BaseRequest()) }
                    .setSuccessListener { wallet->
                        Log.v("OneInfo", "checkWallet: fallback $wallet")
                        walletCallback.invoke(wallet)
                    }
                    .startRequest()
            }
        }
    }

    /**
     * Same pattern as checkWallet. The fallback request is silent and keeps the builder's default
     * connect timeout.
     */
    fun checkReferral(context: BaseActivity, referralCallback: (referral: ReferralResponse) -> Unit){
        getInfo(context = context){
            Log.v("OneInfo", "checkReferral: started")
            if (it.referral != null){
                Log.v("OneInfo", "checkReferral: ${it.referral}")
                referralCallback.invoke(it.referral)
            } else if (it.manual) {
                Log.v("OneInfo", "checkReferral: fallback")
                RequestBuilderV2<ReferralResponse>(baseActivity = context)
                    .silent()
                    .createCall { it.create(ReferalInterface::class.java).getReferalCode(BaseRequest()) }
                    .setSuccessListener { referral ->
                        Log.v("OneInfo", "checkReferral: fallback $referral")
                        referralCallback.invoke(referral)
                    }
                    .startRequest()
            }
        }
    }

    /**
     * At most one kind of popup is reported, in this priority: pending-order tracking, then a
     * rating, then plain messages, then a manual fetch.
     */
    fun checkPopups(context: BaseActivity, trackingCallback: () -> Unit, ratingCallback: (rating: HomeAdsResponse.Message) -> Unit, messagesCallback: (messages: List<HomeAdsResponse.Message>) -> Unit){
        getInfo(context = context){
            Log.v("OneInfo", "checkPopups: started")
            if (it.trackPendingOrders){
                trackingCallback.invoke()
            } else {
                val rating = it.popups?.rating()
                if (rating != null){
                    ratingCallback.invoke(rating)
                } else {
                    val messages = it.popups?.messages()
                    if (!messages.isNullOrEmpty()){
                        Log.v("OneInfo", "checkPopups: $it.popups")
                        messagesCallback.invoke(messages)
                    } else {
                        // Without the manual flag an empty popup list gives no callback at all.
                        if (it.manual) {
                            Log.v("OneInfo", "checkPopups: fallback")
                            RequestBuilderV2<HomeAdsResponse>(baseActivity = context)
                                .silent()
                                .connectTimeout(10000)
                                .createCall { it.create(AdsInterface::class.java).getHomeAds(HomeAdsRequest()) }
                                .setSuccessListener { popups ->
                                    Log.v("OneInfo", "checkPopups: fallback $popups")
                                    // The fetched list is filtered the same way as the cached one,
                                    // so this callback can receive an empty list.
                                    messagesCallback.invoke(popups.messages.messages())
                                }
                                .startRequest()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the rating entries from the cached list in place, so the next checkPopups moves on
     * to messages. The cache is not reloaded.
     */
    fun deleteRatingPopups(){
        if (info != null && info?.popups != null){
            info!!.popups?.removeAll { it.type == "driver_rank" }
        }
    }

    /**
     * Removes every entry that is not a rating, including typed entries that messages() would
     * never report.
     */
    fun deleteMessagesPopup(){
        if (info != null && info?.popups != null){
            info!!.popups?.removeAll { it.type != "driver_rank" }
        }
    }

    /**
     * Has no effect before the first load, and a later loadInfo replaces the cached result
     * together with this flag.
     */
    fun setManual() {
        info?.manual = true
    }

    /**
     * Picks the first "driver_rank" entry; any further rating entries wait until
     * deleteRatingPopups removes the first.
     */
    fun List<HomeAdsResponse.Message>.rating(): HomeAdsResponse.Message? {
        return firstOrNull { it.type == "driver_rank" }
    }

    /**
     * Only entries with a null type count as messages, so entries with other types are reported by
     * neither helper.
     */
    fun List<HomeAdsResponse.Message>.messages(): List<HomeAdsResponse.Message> {
        return filter { it.type == null }
    }

}
