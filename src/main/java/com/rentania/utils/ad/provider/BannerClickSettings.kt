/*
 * Holds a banner's allowed click count and its clickable-area factor.
 */
package com.rentania.utils.ad.provider

data class BannerClickSettings(
        val numberOfAllowedClicks: Int,
        val clickableAreaFactor: Float
)
