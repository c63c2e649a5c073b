/*
 * A Serializable snapshot of the game checkpoint dialog's flags (initialization, coin animation
 * start, which ad or no-ads offers may show) plus the chosen AdType; each field defaults to false
 * or null.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.AdType

data class GameCheckpointState(
    val isInitialized: Boolean = false,
    val isCoinsFlyStarted: Boolean = false,
    val canShowInterstitial: Boolean = false,
    val canShowReward: Boolean = false,
    val canShowNoAds: Boolean = false,
    val canShowTextDisableNoAds: Boolean = false,
    val adType: AdType? = null
) : Serializable
