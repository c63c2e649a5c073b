/*
 * Ad formats, each carrying the label reported to analytics.
 */
package com.rentania.utils.ad.provider

enum class AdFormat (
    val analyticsValue: String
) {
    NATIVE("Native"),
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded")

}
