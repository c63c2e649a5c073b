package com.evtavio.sdk.interfaces.managers

import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.callbacks.EvtavioAdData
import com.evtavio.sdk.data.callbacks.EvtavioAdEcpm
import com.evtavio.sdk.data.callbacks.EvtavioAdSequence
import com.evtavio.sdk.data.enums.FailureReason
import com.evtavio.sdk.data.enums.InitializationStatus
import com.evtavio.sdk.data.enums.PauseAdEnum

/**
 * Interface for callbacks related to the EvtaVio SDK.
 */
public interface IEvtavioCallback {

    /**
     * Called when ad data is available.
     *
     * @param adData The audio ad data.
     */
    public fun onAdDataAvailable(adData: EvtavioAdData)

    /**
     * Called when the SDK has been initialized.
     *
     * @param status The initialization status.
     */
    public fun onSDKInitialized(status: InitializationStatus)

    /**
     * Called when an ad fails.
     *
     * @param adUnitId The ID of the ad unit.
     * @param failureReason The reason for the failure.
     */
    public fun onAdFailed(
        adUnitId: String,
        failureReason: FailureReason,
    )

    /**
     * Called when an ad is clicked.
     */
    public fun onAdClicked(adUnitId: String)

    /**
     * Called when ad playback is paused.
     *
     * @param pauseReason The reason for the pause.
     */
    public fun onAdPlaybackPaused(pauseReason: PauseAdEnum)

    /**
     * Called when the status of ad playback changes.
     *
     * @param adSequence The sequence of the ad being played, if available.
     * @param status The new status of the ad playback.
     */
    public fun onAdPlaybackStatusChanged(
        adSequence: EvtavioAdSequence?,
        status: AdPlaybackStatus,
    )

    /**
     * Called when an ad has been paid.
     *
     * @param evtavioAdEcpm The eCPM (effective cost per mille) details of the ad.
     */
    public fun onAdPaid(evtavioAdEcpm: EvtavioAdEcpm)

    /**
     * Called when pre-loading ads completes.
     *
     * @param adUnitId The ID of the pre-loaded unit.
     * @param availableAds The number of available ads.
     */
    public fun onPreloadCompleted(
        adUnitId: String,
        availableAds: Int,
    ) {
    }
}
