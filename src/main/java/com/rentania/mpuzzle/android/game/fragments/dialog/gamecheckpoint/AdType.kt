/*
 * Two ad kinds stored in GameCheckpointState.adType: reward and interstitial.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

enum class AdType {
    REWARD, INTERSTITIAL
}
