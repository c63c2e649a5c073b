/*
 * Immutable record of one impression's revenue details; every field defaults to null, so partial
 * data still fits.
 */
package com.evrito.maxapplovin.api.mediation

data class ImpressionData(
    val revenue: Double? = null,
    val networkPlacementId: String? = null,
    val networkName: String? = null,
    val adUnitId: String? = null,
    val adFormat: String? = null,
    val countryCode: String? = null,
    val placement: String? = null,
)
