package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import ads.AdRequestInfo

/**
 * Screen actions the reward dialog flow can ask for.
 */
interface RewardDialogView {

    /**
     * Display the ad loader popup
     */
    fun showPopupAdLoader(rewardInfo: AdRequestInfo)

    /**
     * Show dialog with chance percentages
     */
    fun showPrizesProbabilities()
}
