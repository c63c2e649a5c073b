/*
 * Banner gap and click settings read by Gson, plus per-country integer arrays.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class BannerConfig(
    @SerializedName("AdBanerGap") val dividerHeight: Int = 0,
    @SerializedName("rtouroudne") val numberOfAllowedClicks: Int = 0,
    @SerializedName("posuotuabu") val clickableAreaFactor: Int = 0,
    @SerializedName("special") val countries: Map<String, Array<Int>> = emptyMap(),
) {

    companion object {}

    /**
     * Only the country keys are printed, because an Array's own toString does not show its
     * elements.
     */
    override fun toString() = "banner config " +
            "\n dividerHeight $dividerHeight " +
            "\n numberOfAllowedClicks $numberOfAllowedClicks " +
            "\nclickableAreaFactor $clickableAreaFactor " +
            "\ncountries ${countries.keys}"
}
