// Stand-in for the Oblatec audio-ad SDK's audio-ad listener (io.oblatec.sdk; not served).
package io.oblatec.sdk

import io.oblatec.sdk.AdUnit.CloseReason
import io.oblatec.sdk.AdUnit.ErrorShowReason
import io.oblatec.sdk.AdUnit.StateChangeReason
import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData

interface AdListener {
    fun onAvailabilityChanged(placementID: String, isAvailable: Boolean, adData: AdData)
    fun onShow(placementID: String)
    fun onClick(placementID: String)
    fun onClose(placementID: String, showReason: CloseReason)
    fun onMute(placementID: String, isMuted: Boolean)
    fun onReward(placementID: String, rewardValue: Float)
    fun onRewardedPopupClosed(placementID: String, closeReason: CloseReason)
    fun onRewardedPopupAppear(placementID: String)
    fun onResume(placementID: String, resumeReason: StateChangeReason)
    fun onPause(placementID: String, pauseReason: StateChangeReason)
    fun onImpression(placementID: String, data: ImpressionData)
    fun onShowFailed(placementID: String, reason: ErrorShowReason, errorMessage: String?)
}
