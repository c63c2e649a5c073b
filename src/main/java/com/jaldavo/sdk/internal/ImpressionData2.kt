/*
 * Holds the fields of one ad impression, each nullable and defaulting to null, so callers can pass
 * any subset by name.
 */
package com.jaldavo.sdk.internal

public data class ImpressionData(
    public val revenue: Double? = null,
    public val networkPlacementId: String? = null,
    public val networkName: String? = null,
    public val adUnitId: String? = null,
    public val adFormat: String? = null,
    public val countryCode: String? = null,
    public val placement: String? = null,
)
