/*
 * Holds, in process memory only, the last category and business lists it was given, plus a
 * show-free flag. Null lists are stored as empty, so before anything is saved, lookups return an
 * empty list or null instead of failing.
 */
package com.melterel.utilities

import com.melterel.Networking.Models.Business
import com.melterel.Networking.Models.BusinessCategory

/**
 * The last business list of the chosen area, kept in memory.
 */
object BusinessesUtils {
    private var categories: List<BusinessCategory> = emptyList()
    private var businesses: List<Business> = emptyList()
    private var showFree = false

    fun saveCategories(categories: List<BusinessCategory>?) {
        this.categories = categories ?: emptyList()
    }

    fun saveBusinesses(businesses: List<Business>?) {
        this.businesses = businesses ?: emptyList()
    }

    fun setShowFree(showFree: Boolean) {
        this.showFree = showFree
    }

    fun isShowFree(): Boolean = showFree

    // The saved businesses listed under the category
    fun getBusinesses(categoryId: String): List<Business> =
        businesses.filter { categoryId in it.getBusinessCategoryIds() }

    /**
     * If ids repeat, the first match wins.
     */
    fun getBusiness(businessId: String): Business? = businesses.firstOrNull { it.id == businessId }

    /**
     * Changes the saved Business object itself, so every holder of that instance sees the new
     * canRank; an unknown id changes nothing.
     */
    fun setBusinessCanRank(businessId: String, canRank: Boolean) {
        getBusiness(businessId)?.canRank = canRank
    }
}
