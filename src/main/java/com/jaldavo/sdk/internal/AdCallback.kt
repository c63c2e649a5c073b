/*
 * Callback contract for interstitial info, reward and dismissal events.
 */
package com.jaldavo.sdk.internal

internal interface AdCallback {
    fun onInfo(info: InterstitialInfo)

    fun onRewarded(rewardInfo: PlacementInfo)

    fun onDismissed()
}
