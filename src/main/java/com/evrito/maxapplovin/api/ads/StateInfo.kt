/*
 * Carries ad details for a state; optional fields default to empty strings or 0.0 but still accept
 * null.
 */
package com.evrito.maxapplovin.api.ads

data class StateInfo(
    val format: String,
    val adUnitId: String,
    val networkName: String,
    val networkPlacement: String? = "",
    val creativeId: String? = "",
    val dspName: String? = "",
    val dspId: String? = "",
    val revenue: Double? = 0.0,
    val revenuePrecision: String? = "",
)
