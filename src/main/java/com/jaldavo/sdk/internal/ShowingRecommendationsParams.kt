/*
 * Holds the screenName that Gson reads from the "screenName" JSON key. Equality and hash depend on
 * that value alone.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class ShowingRecommendationsParams {

    @SerializedName("screenName")
    lateinit var screenName: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowingRecommendationsParams) {
            return false
        }
        if (screenName != other.screenName) {
            return false
        }
        return true
    }

    /**
     * hashCode and toString read the lateinit screenName, so both throw if they are called before
     * it is set.
     */
    override fun hashCode(): Int = screenName.hashCode()

    override fun toString(): String = "ShowingRecommendationsLibraryParams(screenName=$screenName)"
}
