/*
 * Exposes the on/off flag and the integer minimum eCPM-difference percentage for showing an
 * interstitial instead of a rewarded ad.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

interface InterstitialInsteadOfRewardedConfig {
    val isInterstitialInsteadOfRewardedEnabled: Boolean
    val interstitialInsteadOfRewardedMinEcpmDiffPct: Int
}
