/*
 * Serializable value holding an interstitial's location, reason and placement, with an optional
 * reward location and uplift that default to null.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import ads.InterstitialReason
import ads.RewardLocation

internal data class InterstitialInfo(
    val location: InterstitialLocation?,
    val reason: InterstitialReason?,
    val adPlacement: ReasonWrapper?,

    val rewardLocation: RewardLocation? = null,

    val uplift: Double? = null,
) : Serializable
