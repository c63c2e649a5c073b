/*
 * Holds ad availability; every field is nullable and defaults to false, zero or "UNKNOWN".
 */
package com.evtavio.sdk.data.responses

data class AdAvailability(
    val adsAvailable: Boolean? = false,
    val estimatedCpm: Float? = 0f,
    val geo: String? = "UNKNOWN",
    val estimatedRevenue: Float? = 0f
)
