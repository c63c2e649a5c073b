/*
 * Callbacks for a RewardsView: a chosen conversion reward, a selected type, and close.
 */
package com.jaldavo.sdk.internal

interface ConversionCallback : ViewCallbacks<RewardsView> {

    fun onConversionReward(conversionReward: ConversionReward)

    fun onTypeSelected(type: ConversionRewardType)

    fun onClose()
}
