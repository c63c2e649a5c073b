/*
 * Declares the three navigation actions the checkpoint screen requests: ad loader popup,
 * ad-disable offer and interstitial.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import ads.AdRequestInfo
import ads.InterstitialInfo

interface CheckpointNavigation {
    fun showPopupAdLoader(rewardInfo: AdRequestInfo)
    fun showAdDisableOfferPopup()
    fun showInterstitial(info: InterstitialInfo)
}
