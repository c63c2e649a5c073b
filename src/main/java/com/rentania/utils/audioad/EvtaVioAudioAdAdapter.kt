/*
 * Wraps the Evtavio plugin as an audio ad adapter. initialize reads the audio ad config through
 * the mapper, builds a consent-dependent EvtavioConfig, starts the plugin and registers this
 * object for its callbacks, while readiness only becomes true later, when onSDKInitialized reports
 * SUCCESS. prepareAd stores a skippable banner configuration built from host views, and showAd
 * plays it on the configured placement. The expected order is initialize, then readiness, then
 * prepareAd, then showAd. Playback status changes go to the listener, failures go only to the
 * analytics reporter, and destroy unregisters and releases the plugin.
 */
package com.rentania.utils.audioad

import android.content.Context
import app.device.NetworkUtils
import com.evtavio.sdk.EvtavioConfig
import com.evtavio.sdk.EvtavioPlugin
import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.callbacks.EvtavioAdData
import com.evtavio.sdk.data.callbacks.EvtavioAdEcpm
import com.evtavio.sdk.data.callbacks.EvtavioAdSequence
import com.evtavio.sdk.data.enums.BannerSize
import com.evtavio.sdk.data.enums.FailureReason
import com.evtavio.sdk.data.enums.InitializationStatus
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.models.BannerConfiguration
import com.evtavio.sdk.data.models.CountdownConfiguration
import com.evtavio.sdk.data.models.ReportAdConfiguration
import com.evtavio.sdk.data.models.SkippableBannerAdConfiguration
import com.evtavio.sdk.interfaces.managers.IEvtavioCallback
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.ad.provider.AdFailReason
import timber.log.Timber

class EvtaVioAudioAdAdapter(
    private val appContext: Context,
    private val gameConfigsManager: GameConfigsManager,
    private val audioAdMapper: AudioAdConfigMapper,
    private val audioAdAnalyticsManager: AudioAdEventReporter,
) : AudioAdAdapter, IEvtavioCallback {

    override val name: String = "EvtaVio"

    private var listener: AudioAdAdapter.AdapterListener? = null

    private var adConfiguration: SkippableBannerAdConfiguration? = null

    /**
     * Set from the mapped config during initialize and reused for the eCPM lookup, for playAd and
     * as the impression's ad unit id; it stays empty until then.
     */
    private var placement: String = ""

    /**
     * Only onSDKInitialized and destroy change this; initialize does not, so isAvailable stays
     * false until the SDK reports SUCCESS.
     */
    private var sdkReady = false
    override val isAvailable: Boolean
        get() = sdkReady

    private var evtavioPlugin: EvtavioPlugin? = null

    /**
     * Falls back to 0.0 when the SDK is not ready, the plugin is null or no eCPM exists for the
     * placement.
     */
    override val cpm: Double
        get() = if (sdkReady) evtavioPlugin?.getAdEcpm(placement)?.value?.toDouble() ?: 0.0 else 0.0

    /**
     * Callbacks are removed before release, and sdkReady is reset so that a later initialize runs
     * the full setup again.
     */
    override fun destroy() {
        listener = null
        adConfiguration = null
        sdkReady = false
        evtavioPlugin?.removeCallbacks(this)
        evtavioPlugin?.release()
        evtavioPlugin = null
    }

    override suspend fun initialize(
        listener: AudioAdAdapter.AdapterListener,
        hasUserConsent: Boolean
    ) {
        // The listener is replaced even when the SDK is already ready, so a repeat call rebinds it
        // without initializing the SDK again.
        this.listener = listener
        if (sdkReady) return
        // Any exception is logged and swallowed, so sdkReady stays false and showAd then refuses
        // to play.
        try {

            val audioAdConfigDto = gameConfigsManager.getAudioAdConfig()
            val evtaVioConfig = audioAdMapper.mapToDomain(audioAdConfigDto)
            // The advertising id and consent strings are sent only when hasUserConsent is true,
            // and device ids are withheld for users who have not consented.
            val evtavioConfig = EvtavioConfig.Builder()
                .sendGeoLocation(true)
                .sendAdvertisingId(hasUserConsent)
                .sendAndroidIdAsAFallback(true)
                .sendConsentStrings(hasUserConsent)
                .doNotSendAnyDeviceIdsForNonConsentedUsers(true)
                .onlySendContextualSignals(false)
                .build()

            // With a null config DTO the mapper gives an empty placement and app key here.
            placement = evtaVioConfig.evtaVioSdkParameters.placement

            EvtavioPlugin.initialize(
                context = appContext,
                evtavioAppId = evtaVioConfig.evtaVioSdkParameters.appKey,
                testMode = false,
                evtavioConfig = evtavioConfig
            )
            evtavioPlugin = EvtavioPlugin.getInstance()
            evtavioPlugin?.setCallbacks(this)
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize EvtaVio")
        }
    }

    override suspend fun isHighPriority(): Boolean {
        return false
    }

    override fun onAdClicked(adUnitId: String) {
    }

    override fun onAdDataAvailable(adData: EvtavioAdData) {
    }

    override fun onAdFailed(
        adUnitId: String,
        failureReason: FailureReason
    ) {
        Timber.e("onAdFailed for adUnitId: $adUnitId, with failureReason: ${failureReason.name}")
        // REQUEST_FAILED is split by the network state at callback time: with no connection it
        // becomes OFFLINE, otherwise NOT_FOUND.
        val adFailReason = when (failureReason) {
            FailureReason.REQUEST_FAILED ->
                if (!NetworkUtils.isInternetAvailable()) AdFailReason.OFFLINE else AdFailReason.NOT_FOUND

            FailureReason.PLAYBACK_FAILED -> AdFailReason.SHOW_FAIL
        }
        // The listener is not told about the failure.
        audioAdAnalyticsManager.sendAudioAdFailedEvent(name, adFailReason)
    }

    override fun onAdPaid(evtavioAdEcpm: EvtavioAdEcpm) {
    }

    override fun onAdPlaybackPaused(pauseReason: PauseAdEnum) {
    }

    override fun onAdPlaybackStatusChanged(
        adSequence: EvtavioAdSequence?,
        status: AdPlaybackStatus
    ) {
        when (status) {
            AdPlaybackStatus.STARTED -> {

                // Without an eCPM value the method returns before onAdShown and the impression are
                // sent. For example, an eCPM of 2.5 gives a revenue of 0.0025 for this one
                // impression.
                val eCPM = evtavioPlugin?.getAdEcpm(placement)?.value ?: return
                listener?.onAdShown(this)
                listener?.onAdImpression(
                    this, ImpressionData2(
                        networkName = name,
                        revenue = eCPM / 1000.0,
                        adUnitId = placement,
                        adType = "AUDIO",
                    )
                )
            }

            AdPlaybackStatus.RESUMED -> listener?.onAdResumed(this)

            // Any status other than STARTED, RESUMED or PAUSED is reported to the listener as a
            // close.
            AdPlaybackStatus.PAUSED -> Unit

            else -> listener?.onAdClosed(
                this
            )
        }
    }

    /**
     * Forwards the host's pause to the plugin, and does nothing when the plugin is null.
     */
    override fun onPause() {
        Timber.i("EvtaVio onPause")
        evtavioPlugin?.pauseLifeCycle()
    }

    override fun onResume() {
        Timber.i("EvtaVio onResume")
        evtavioPlugin?.resumeLifeCycle()
    }

    /**
     * This callback alone marks the SDK ready, and both isAvailable and cpm read the result.
     */
    override fun onSDKInitialized(status: InitializationStatus) {
        when (status) {
            InitializationStatus.SUCCESS -> {
                sdkReady = true
                Timber.d("EvtaVio initialization succeeded")
            }

            InitializationStatus.FAILED -> {
                sdkReady = false
                Timber.e("EvtaVio initialization failed")
            }

        }
    }

    override fun prepareAd(params: List<AudioAdParams>) {
        // The first EvtaVioParams in the list is used and other param types are ignored.
        val evtaVioParams = params.firstNotNullOfOrNull { it as? EvtaVioParams }
        // Without EvtaVioParams any earlier adConfiguration is kept, so the next showAd reuses it.
        if (evtaVioParams == null) {
            Timber.w("prepareAd: EvtaVioParams not found in params")
            return
        }

        Timber.i("EvtaVio prepareAd")

        // Each prepareAd overwrites the stored configuration, and showAd uses only the most recent
        // one.
        adConfiguration = SkippableBannerAdConfiguration(
            bannerConfiguration = BannerConfiguration(
                bannerSize = BannerSize.MEDIUM_RECTANGLE,
                containerView = evtaVioParams.bannerContainer
            ),
            countdownConfiguration = CountdownConfiguration(
                countdownTextView = evtaVioParams.countdownTextView,
                timerFillView = evtaVioParams.timerFillView
            ),
            reportAdConfiguration = ReportAdConfiguration(
                infoIconView = evtaVioParams.infoIcon,
                reportAdButton = evtaVioParams.reportAdButton,
            ),
            skipButtonView = evtaVioParams.skipButton,
            muteButtonView = evtaVioParams.muteButton,
            unmuteButtonView = evtaVioParams.unmuteButton,
        )
    }

    override fun showAd() {
        // Playing needs the SDK to be ready and the plugin to be present. If prepareAd never ran,
        // adConfiguration is still null and the method logs and plays nothing.
        if (!isAvailable || evtavioPlugin == null) {
            Timber.w("EvtaVio showAd called but ad is not available")
            return
        }
        Timber.i("EvtaVio showAd called")
        adConfiguration?.let { adConfiguration ->
            evtavioPlugin?.playAd(adConfiguration, placement, null)
        }
    }

    override fun stopAd() {
        evtavioPlugin?.stopAd()
    }
}
