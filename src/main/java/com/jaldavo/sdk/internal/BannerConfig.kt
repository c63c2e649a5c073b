/*
 * Holds a banner setup that Gson reads, with each property mapped from its own JSON key. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor, and keys
 * missing from the JSON keep 0 or an empty map. equals and hashCode cover the same four fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BannerConfig(
    @SerializedName("AdBanerGap")
    val dividerHeight: Int = 0,

    @SerializedName("rtouroudne")
    val numberOfAllowedClicks: Int = 0,

    @SerializedName("posuotuabu")
    val clickableAreaFactor: Int = 0,

    @SerializedName("special")
    val countries: Map<String, Array<Int>> = mapOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerConfig) return false

        if (dividerHeight != other.dividerHeight) return false
        if (numberOfAllowedClicks != other.numberOfAllowedClicks) return false
        if (clickableAreaFactor != other.clickableAreaFactor) return false
        if (countries != other.countries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dividerHeight
        result = 31 * result + numberOfAllowedClicks
        result = 31 * result + clickableAreaFactor
        result = 31 * result + countries.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the keys of countries, not their arrays.
        return "banner config \n dividerHeight $dividerHeight \n numberOfAllowedClicks $numberOfAllowedClicks \nclickableAreaFactor $clickableAreaFactor \ncountries ${countries.keys}"
    }

    companion object {

    }
}
