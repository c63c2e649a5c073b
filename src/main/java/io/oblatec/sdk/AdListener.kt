/*
 * Declares callbacks for ad events, each keyed by placement ID. Every member except
 * onAvailabilityChanged overrides a ForceUpdateProvider function, so one implementing object
 * serves as both types.
 */
package io.oblatec.sdk

import io.oblatec.sdk.AdUnit.CloseReason
import io.oblatec.sdk.AdUnit.ErrorShowReason
import io.oblatec.sdk.AdUnit.StateChangeReason
import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData

interface AdListener : ForceUpdateProvider {
    /**
     * This is the only member added here and not inherited; it reports the new availability
     * together with the ad's data.
     */
    fun onAvailabilityChanged(placementID: String, isAvailable: Boolean, adData: AdData)
    override fun onShow(placementID: String)
    override fun onClick(placementID: String)
    override fun onClose(placementID: String, showReason: CloseReason)
    override fun onMute(placementID: String, isMuted: Boolean)
    override fun onReward(placementID: String, rewardValue: Float)
    override fun onRewardedPopupClosed(
        placementID: String,
        closeReason: CloseReason
    )

    override fun onRewardedPopupAppear(placementID: String)
    override fun onResume(placementID: String, resumeReason: StateChangeReason)
    override fun onPause(placementID: String, pauseReason: StateChangeReason)
    override fun onImpression(placementID: String, data: ImpressionData)
    /**
     * errorMessage is nullable, so implementers must handle a failure that comes with no text.
     */
    override fun onShowFailed(
        placementID: String,
        reason: ErrorShowReason,
        errorMessage: String?
    )
}
