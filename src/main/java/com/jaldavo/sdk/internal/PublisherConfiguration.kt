package com.jaldavo.sdk.internal

/**
 * Holds a publisher's app id and an ad unit string for each ad type.
 */
data class PublisherConfiguration(
    val appId: String = "",
    val adUnitType: Map<AdType, String> = emptyMap(),
)
