/*
 * Immutable, serializable snapshot of the checkpoint screen. Every flag defaults to false and
 * adType defaults to null, so a default instance means not yet initialized, and changes go through
 * copy.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import java.io.Serializable

data class GameCheckpointState(val isInitialized: Boolean = false,
                                val isCoinsFlyStarted: Boolean = false,
                                val canShowInterstitial: Boolean = false,
                                val canShowReward: Boolean = false,
                                val canShowNoAds: Boolean = false,
                                val canShowTextDisableNoAds: Boolean = false,
                                val adType: AdType? = null) : Serializable
