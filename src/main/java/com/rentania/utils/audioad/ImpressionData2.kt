/*
 * Value holder for one ad impression, with its network, revenue, ad unit, ad type and an optional
 * country code.
 */
package com.rentania.utils.audioad

data class ImpressionData2(
    val networkName: String,
    val revenue: Double,
    val adUnitId: String,
    val adType: String,
    val countryCode: String? = null,
) {
    companion object {}

    /**
     * Prints every property, and shows a missing countryCode as null.
     */
    override fun toString(): String {
        return "ImpressionData(networkName=$networkName, revenue=$revenue, adUnitId=$adUnitId, adType=$adType, countryCode=$countryCode)"
    }
}
