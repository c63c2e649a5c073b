/*
 * Routes events from the ad, playback, clickthrough and UI managers to the public IEvtavioCallback
 * subscribers. The init block adds this class's listener lambdas to each manager's event list,
 * skipping any manager that is null. Each listener turns its internal event into public callback
 * data and sends it through safeCallbackInvoke to every subscriber. The last initialization status
 * is kept so that a subscriber added later still gets onSDKInitialized.
 * unsubscribeInternalCallbacks removes the same lambda instances that init added.
 */
package com.evtavio.sdk.managers

import android.graphics.Bitmap
import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.callbacks.EvtavioAdData
import com.evtavio.sdk.data.callbacks.EvtavioAdEcpm
import com.evtavio.sdk.data.callbacks.EvtavioAdSequence
import com.evtavio.sdk.data.enums.FailureReason
import com.evtavio.sdk.data.enums.InitializationStatus
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.models.EvtavioBannerData
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.interfaces.managers.IEvtavioCallback
import com.evtavio.sdk.interfaces.managers.IPlaybackManager
import com.evtavio.sdk.interfaces.utility.IAMDebug

class CallbackManager(
    private val amDebug: IAMDebug,
    private val playbackManager: IPlaybackManager?,
    private val adManager: AdManager?,
    private val evtavioSettings: EvtavioSettings,
    private val clickthroughManager: ClickthroughManager?,
    private val adUiManager: UiManager?
) {
    private var lastInitializationStatus: InitializationStatus? = null

    private val publicCallbacks: MutableList<IEvtavioCallback> = mutableListOf()
    /**
     * A null sequence is replaced by a placeholder with an empty ad list and 0f, so subscribers
     * always receive a non-null sequence.
     */
    private var onAdCycleStatusChanged: (AdPlaybackStatus, EvtavioAdSequence?) -> Unit = { adPlaybackResult, sequence ->
        safeCallbackInvoke {
            it.onAdPlaybackStatusChanged(
                sequence = sequence ?: EvtavioAdSequence("no ad unit available", emptyList(), 0f),
                status = adPlaybackResult
            )
        }
    }

    /**
     * A pause sends two callbacks in order: first the generic PAUSED status change, then
     * onAdPlaybackPaused with the reason.
     */
    private val adPausedListener: (PauseAdEnum) -> Unit = { pauseReason ->
        val sequence = adManager?.adSequence
        onAdCycleStatusChanged.invoke(AdPlaybackStatus.PAUSED, sequence)
        safeCallbackInvoke { callback ->
            callback.onAdPlaybackPaused(pauseReason)
        }
    }

    /**
     * A resume only reports the RESUMED status change and has no separate dedicated callback.
     */
    private val adResumeListener = {
        val sequence = adManager?.adSequence
        onAdCycleStatusChanged.invoke(AdPlaybackStatus.RESUMED, sequence)
    }

    private val onAdPaid: (InternalAudioAd) -> Unit = { audioAd ->
        if (audioAd.ecpm.value > 0) { // We don't fire onAdPaid callback for 0 cents ads
            safeCallbackInvoke { callback ->
                callback.onAdPaid(
                    EvtavioAdEcpm(
                        adUnitId = audioAd.adUnitId,
                        adId = audioAd.id,
                        ecpm = audioAd.ecpm.value / (1000f * 1000f),
                        currency = audioAd.ecpm.currency
                    )
                )
            }
        }
    }

    /**
     * With a null ad unit id, every subscriber is visited but none receives onAdClicked.
     */
    private val clickthroughPerformedListener: (String?) -> Unit = { adUnitId ->
        safeCallbackInvoke { callback -> adUnitId?.let {
            callback.onAdClicked(it)
        }}
    }

    private val onAdFailed: (String, FailureReason) -> Unit = { adUnitId, failureReason ->
        safeCallbackInvoke { it.onAdFailed(adUnitId, failureReason) }
    }

    private val onBannerContentDisplayedListener = { adUnitId: String, adId: String, contentLoaded: Boolean, backgroundImage: Bitmap?, clickThroughUrl: String? ->
        if (evtavioSettings.backgroundModeEnabled && adManager?.adSequence != null) {
            safeCallbackInvoke { callback ->
                callback.onAdDataAvailable(
                    evtavioAdData = EvtavioAdData(
                        adUnitId = adUnitId,
                        adId = adId,
                        bannerData = EvtavioBannerData(
                            contentLoaded = contentLoaded,
                            backgroundImage = backgroundImage,
                            clickThroughUrl = clickThroughUrl
                        )
                    )
                )
            }
        }
    }

    /**
     * The listeners are stored in fields so these exact instances can be found and removed later
     * in unsubscribeInternalCallbacks.
     */
    init {
        adManager?.onAdCycleStatusChanged?.add(onAdCycleStatusChanged)
        adManager?.onAdCycleFail?.add(onAdFailed)
        playbackManager?.onAdPlaybackStarted?.add(onAdPaid)
        playbackManager?.onAdPaused?.add(adPausedListener)
        playbackManager?.onAdResume?.add(adResumeListener)
        clickthroughManager?.onClickthroughPerformed?.add(clickthroughPerformedListener)
        adUiManager?.onBannerContentDisplayed?.add(onBannerContentDisplayedListener)
    }

    /**
     * Each subscriber gets its own try block, so one subscriber that throws does not stop the
     * rest. Only Exception is caught and logged.
     */
    private fun safeCallbackInvoke(action: (IEvtavioCallback) -> Unit) {
        publicCallbacks.forEach {
            try {
                action.invoke(it)
            } catch (e: Exception) {
                amDebug.log("Caught error while invoking public callback: $e")
            }
        }
    }

    fun fireOnPreloadCompleted(adUnitId: String, availableAds: Int) {
        safeCallbackInvoke { it.onPreloadCompleted(adUnitId, availableAds) }
    }

    fun fireOnSDKInitializedCallback(status: InitializationStatus) {
        // The status is stored before the fan-out so that subscribers added later can have it
        // replayed.
        this.lastInitializationStatus = status
        safeCallbackInvoke { it.onSDKInitialized(status) }
    }

    /**
     * The observer is added before the replay. The replay goes only to this observer, so existing
     * subscribers are not notified again. Adding the same observer twice makes it receive every
     * event twice.
     */
    internal fun subscribePublicCallback(observer: IEvtavioCallback) {
        publicCallbacks.add(observer)
        this.lastInitializationStatus?.let {
            try {
                // We're passing public observer only as we want to notify only the new one
                observer.onSDKInitialized(it)
            } catch (e: Exception) {
                amDebug.log("Caught error while invoking delayed (publicCallback.onSDKInitialized): $e")
            }
        }
    }

    internal fun unsubscribeCallbacks(observer: IEvtavioCallback) {
        // Only the first matching entry is removed, so an observer added twice still stays
        // subscribed once.
        publicCallbacks.remove(observer)
    }

    /**
     * Only the links to the internal managers are removed. The public subscribers stay in the
     * list.
     */
    internal fun unsubscribeInternalCallbacks() {
        adManager?.onAdCycleStatusChanged?.remove(onAdCycleStatusChanged)
        adManager?.onAdCycleFail?.remove(onAdFailed)
        playbackManager?.onAdPlaybackStarted?.remove(onAdPaid)
        playbackManager?.onAdPaused?.remove(adPausedListener)
        playbackManager?.onAdResume?.remove(adResumeListener)
        clickthroughManager?.onClickthroughPerformed?.remove(clickthroughPerformedListener)
        adUiManager?.onBannerContentDisplayed?.remove(onBannerContentDisplayedListener)
    }
}
