package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Flags default to false and adType to null; a set adType must itself be Serializable.
 */
data class GameCheckpointState(
    val isInitialized: Boolean = false,
    val isCoinsFlyStarted: Boolean = false,
    val canShowInterstitial: Boolean = false,
    val canShowReward: Boolean = false,
    val canShowNoAds: Boolean = false,
    val canShowTextDisableNoAds: Boolean = false,
    val adType: AdType2? = null
) : Serializable
