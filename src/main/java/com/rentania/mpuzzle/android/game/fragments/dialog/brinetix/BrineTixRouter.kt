/*
 * Navigation requests the card screen can make: no-internet popup, ad loader, reward
 * probabilities.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import ads.AdRequestInfo

interface BrineTixRouter {

    fun showNoInternetPopup()
    fun showPopupAdLoader(rewardInfo: AdRequestInfo)
    fun showRewardProbabilities()

}
