/*
 * Connects the Oblatec audio-icon ad SDK to the app's AudioAdAdapter contract. initialize reads
 * the audio ad config to get the placement and app key, registers an initialization listener and
 * starts the SDK. prepareAd then creates and positions the icon ad and attaches a listener from
 * createAdListener. SDK callbacks run inside coroutines on applicationScope, where they update the
 * shared available and cpm fields and pass show, close, impression and resume events to the stored
 * AdapterListener, or failures to the analytics reporter. prepareAd, showAd and stopAd all use the
 * placementId set in initialize, which stays empty until initialize has read the config.
 */
package com.rentania.utils.audioad

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.ad.provider.AdFailReason
import io.oblatec.sdk.AdListener
import io.oblatec.sdk.AdPosition.IconPosition
import io.oblatec.sdk.AdUnit.CloseReason
import io.oblatec.sdk.AdUnit.ErrorShowReason
import io.oblatec.sdk.AdUnit.StateChangeReason
import io.oblatec.sdk.OblatecAdManager
import io.oblatec.sdk.OblatecSDK
import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData
import io.oblatec.sdk.common.SdkInitializationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class OblatecAudioAdAdapter(
    private val appContext: Context,
    private val applicationScope: CoroutineScope,
    private val gameConfigsManager: GameConfigsManager,
    private val audioAdMapper: AudioAdConfigMapper,
    private val audioAdAnalyticsManager: AudioAdEventReporter,
) : AudioAdAdapter {

    /**
     * Replaced on every initialize call, including calls made after the SDK is already
     * initialized, so the latest caller receives the events.
     */
    private var listener: AudioAdAdapter.AdapterListener? = null

    /**
     * Becomes true only inside the asynchronous success callback, so an initialize call made
     * before that callback runs starts the SDK again.
     */
    private var sdkInitialized: Boolean = false

    /**
     * Holds the value from the last availability callback; isAvailable and showAd read it.
     */
    private var available: Boolean = false

    override var cpm: Double = 0.0
        private set

    private val adapterName: String = "Oblatec"

    /**
     * Empty until initialize maps the config; prepareAd, showAd and stopAd pass it to the SDK as
     * the placement.
     */
    private var placementId: String = ""

    /**
     * prepareAd builds a new listener on each call. Every callback that does work launches a
     * coroutine on applicationScope, so state changes and listener calls happen there.
     */
    private fun createAdListener() = object : AdListener {
        override fun onAvailabilityChanged(
            placementID: String,
            isAvailable: Boolean,
            adData: AdData
        ) {
            applicationScope.launch {
                Timber.i("Availability Changed: $isAvailable adData: $adData")

                available = isAvailable
                // For example, availability true with an ecpm of 1.5 sets cpm to 1.5; availability
                // false sets cpm to 0.0 whatever adData holds.
                cpm = if (isAvailable) adData.ecpm else 0.0
            }
        }

        override fun onClick(placementID: String) {}

        override fun onClose(placementID: String, adResultData: CloseReason) {
            applicationScope.launch {
                Timber.i("onClose: $adResultData")

                // Closes caused by an activity change or by destruction are only logged and not
                // passed on, so the adapter listener never sees them as the ad ending; any other
                // reason calls onAdClosed.
                when (adResultData) {
                    CloseReason.AndroidActivityChanged,
                    CloseReason.ActivityDestroyed -> {
                        Timber.i("onClose: ignoring close due to configuration change")
                    }

                    else -> {
                        listener?.onAdClosed(this@OblatecAudioAdAdapter)
                    }
                }
            }
        }

        override fun onImpression(placementID: String, data: ImpressionData) {
            applicationScope.launch {
                Timber.i("onImpression: $data")

                // Revenue is reported through toAdRevenue, which tags it with this adapter's name.
                listener?.onAdImpression(this@OblatecAudioAdAdapter, data.toAdRevenue())
            }
        }

        override fun onMute(placementID: String, isEnabled: Boolean) {

        }

        override fun onPause(placementID: String, pauseReason: StateChangeReason) {

        }

        override fun onResume(placementID: String, resumeReason: StateChangeReason) {
            applicationScope.launch {
                Timber.i("onResume")

                listener?.onAdResumed(this@OblatecAudioAdAdapter)
            }
        }

        override fun onReward(placementID: String, value: Float) {

        }

        override fun onRewardedPopupAppear(placementID: String) {

        }

        override fun onRewardedPopupClosed(placementID: String, closeReason: CloseReason) {

        }

        override fun onShow(placementID: String) {
            applicationScope.launch {
                Timber.i("onShow")
                listener?.onAdShown(this@OblatecAudioAdAdapter)
            }
        }

        override fun onShowFailed(
            placementID: String,
            reason: ErrorShowReason,
            description: String?
        ) {
            applicationScope.launch {
                Timber.e("onShowFailed for placementId: $placementID, due to reason: $reason, description: $description")

                // Missing connectivity maps to OFFLINE. Clashes with other playback or a blocked
                // layout map to SHOW_FAIL. No ad, an SDK that is paused or not initialized, and
                // general errors map to NOT_FOUND. Failures reach only analytics, never the
                // AdapterListener.
                val adFailReason = when (reason) {
                    ErrorShowReason.NoInternetConnection -> AdFailReason.OFFLINE
                    ErrorShowReason.AnotherAdPlaying -> AdFailReason.SHOW_FAIL
                    ErrorShowReason.AnotherAdSuspended -> AdFailReason.SHOW_FAIL
                    ErrorShowReason.CurrentAdPlaying -> AdFailReason.SHOW_FAIL
                    ErrorShowReason.NoAd -> AdFailReason.NOT_FOUND
                    ErrorShowReason.SdkNotInitialized -> AdFailReason.NOT_FOUND
                    ErrorShowReason.GeneralError -> AdFailReason.NOT_FOUND
                    ErrorShowReason.ExternalAudioSessionPlaying -> AdFailReason.SHOW_FAIL
                    ErrorShowReason.SdkPausedState -> AdFailReason.NOT_FOUND
                    ErrorShowReason.RectTransformBlocked -> AdFailReason.SHOW_FAIL
                }

                audioAdAnalyticsManager.sendAudioAdFailedEvent(adapterName, adFailReason)
            }
        }
    }

    override val name: String
        get() = adapterName

    override val isAvailable: Boolean
        get() = available

    override fun destroy() {

    }

    override suspend fun initialize(
        listener: AudioAdAdapter.AdapterListener,
        hasUserConsent: Boolean
    ) {
        // Stored before the early return, so a repeat call still updates the receiver.
        this.listener = listener

        if (sdkInitialized) return

        try {
            // Any exception from reading the config, registering the listener or starting the SDK
            // is caught and logged below, which leaves sdkInitialized false so a later call tries
            // again.
            val config = audioAdMapper.mapToDomain(gameConfigsManager.getAudioAdConfig())

            placementId = config.oblatecSdkParameters.placement

            OblatecSDK.addOnInitializationListener(object : SdkInitializationListener {
                override fun onInitializationFailed(errorCode: Int, errorMessage: String) {
                    applicationScope.launch {
                        Timber.e("Oblatec initialization failed due to errorCode: $errorCode, errorMessage: $errorMessage")
                    }
                }

                override fun onInitializationSucceed() {
                    applicationScope.launch {
                        Timber.i("Oblatec initialization succeeded")

                        sdkInitialized = true
                    }
                }

            })
            OblatecSDK.initialize(
                appContext,
                config.oblatecSdkParameters.appKey
            )
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to initialize OblatecSDK")
        }
    }

    /**
     * Reads and maps the config again on every call instead of caching it.
     */
    override suspend fun isHighPriority(): Boolean {
        val config = audioAdMapper.mapToDomain(gameConfigsManager.getAudioAdConfig())

        return config.oblatecPrior
    }

    override fun onPause() {
        Timber.i("onPause")

        OblatecSDK.onPause()
    }

    override fun onResume() {
        Timber.i("onResume")

        OblatecSDK.onResume()
    }

    override fun prepareAd(params: List<AudioAdParams>) {
        Timber.i("prepareAd")

        // Only the first OblatecParams in the list is used; without one, no ad is created.
        val oblatecParams = params.filterIsInstance<OblatecParams>().firstOrNull()

        if (oblatecParams == null) {
            Timber.w("prepareAd: OblatecParams not found in params")
            return
        }

        // The ad is created before the listener, size and offsets from the top-left corner are
        // applied to the same placement.
        OblatecAdManager.createAudioIconAd(oblatecParams.activity, placementId)
        OblatecAdManager.setAudioListener(createAdListener())
        OblatecAdManager.setIconSize(placementId, oblatecParams.size)
        OblatecAdManager.setIconPosition(placementId, IconPosition.TopLeft, oblatecParams.xOffset, oblatecParams.yOffset)
    }

    override fun showAd() {
        // Depends on the last availability callback; when nothing is available, only a warning is
        // logged and no listener or analytics event fires.
        if (isAvailable) {
            Timber.i("showAd called")

            OblatecAdManager.showAd(placementId)
        } else {
            Timber.w("showAd called but ad is not available")
        }
    }

    override fun stopAd() {
        OblatecAdManager.removeAd(placementId)
    }

    /**
     * payableAmount becomes the revenue as a Double, adType is always AUDIO, and the unit id is
     * the placement id from the impression data.
     */
    private fun ImpressionData.toAdRevenue(): ImpressionData2 {
        return ImpressionData2(
            networkName = adapterName,
            revenue = payableAmount.toDouble(),
            adUnitId = placementID,
            adType = "AUDIO",
            countryCode = country,
        )
    }

    companion object
}
