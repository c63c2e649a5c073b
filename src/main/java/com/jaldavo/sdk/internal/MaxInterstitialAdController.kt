/*
 * Drives a MAX interstitial through an ad unit rotator that owns one or more ad units built from
 * the given ids. A single listener on the rotator turns SDK callbacks into AdEvent values inside a
 * callbackFlow. The init block collects that flow into a private MutableStateFlow, which is
 * exposed read-only as state. Clicked, shown, loaded and load-start events are also reported to
 * AdRequestProcessor. load() can first fetch a publisher result, attach it to the current ad unit
 * as a local extra parameter, and then start the ad load on the main thread.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.jaldavo.sdk.internal.AmazonResult.AmazonFailure
import com.jaldavo.sdk.internal.AmazonResult.AmazonSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evrito.maxapplovin.implementation.ads.AdUnitRotator

internal class MaxInterstitialAdController(
    activity: Activity,
    ids: List<String>,
    reloadPolicy: AdReloader,
    scope: CoroutineScope,
    private val stateMapper: AdStateMapper<MaxAd>,
    private val publisherRequest: AdLoader?,
    private val adPlacementStorage: AdPlacementCache,
    private val isMultipleIdsFelixEnabled: Boolean
) : BaseRewardedAd(
    scope,
    reloadPolicy,
), RewardedAdContract {

    companion object {

        /**
         * Anonymous subclass of LogTag.Default carrying the same prefix that is passed to the
         * rotator as logString.
         */
        private val TAG = object : LogTag.Default("[MAX]|[INTER]") {}
    }

    override val type: AdFormat = AdFormat.INTERSTITIAL

    /**
     * The rotator builds each ad unit through createAd and decides which one currentAdUnit
     * returns; failures and hides are reported back to it from the listener below.
     */
    private val adCache = AdUnitRotator<MaxInterstitialAd>(
        adUnitIds = ids,
        activity = activity,
        adType = type,
        produceAdUnit = ::createAd,
        logString = "[MAX]|[INTER]",
        felixEnabled = isMultipleIdsFelixEnabled,
    )

    /**
     * Starts at Idle and is written by the collector in startCollectAdUnitState and directly by
     * load(); the awaitClose reset also sets it back to Idle.
     */
    private val stateFlow = MutableStateFlow<AdEvent>(AdEvent.Idle)
    override val state: StateFlow<AdEvent> = stateFlow.asStateFlow()

    private fun createAd(id: String, activity: Activity): MaxInterstitialAd {
        return MaxInterstitialAd(id, activity)
    }

    /**
     * The listener is installed when collection starts and removed in awaitClose, so callbacks
     * only reach stateFlow while the collector launched in init is active.
     */
    private fun adUnitState(): Flow<AdEvent> = callbackFlow {
        adCache.applyAdListener(
            object : MaxAdListener {

                override fun onAdClicked(ad: MaxAd) {
                    logTag.log(LogLevel.Debug) { "on AdClicked ${ad.describe()}" }
                    val event = AdEvent.Clicked(stateMapper.mapFrom(ad))
                    // trySend does not suspend inside the SDK callback; the processor report is
                    // launched on scope afterwards so the callback can return first.
                    trySend(event)
                    scope.launch {
                        AdRequestProcessor.requestCompleted(
                            adStateEvent = AdStateEvent(
                                adFormat = type,
                                adEvent = event,
                            )
                        )
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    logTag.log(LogLevel.Error) {
                        "on AdDisplayFailed " +
                            "${error.code}  ${error.message} " +
                            ad.describe()
                    }
                    trySend(
                        AdEvent.Failed(
                            details = AdError(LoadPhase.DISPLAY, error.code, error.message),
                            info = stateMapper.mapFrom(ad),
                        )
                    )
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    logTag.log(LogLevel.Debug) { "on AdDisplayed ${ad.describe()}" }
                    val event = AdEvent.Show(stateMapper.mapFrom(ad))
                    trySend(event)
                    scope.launch {
                        // Only the shown event carries revenue, taken from the MaxAd, into the
                        // processor event.
                        AdRequestProcessor.requestCompleted(
                            adStateEvent = AdStateEvent(
                                adFormat = type,
                                adEvent = event,
                                revenue = ad.revenue
                            )
                        )
                    }
                }

                override fun onAdHidden(ad: MaxAd) {
                    logTag.log(LogLevel.Debug) { "on AdHidden ${ad.describe()}" }
                    // A hidden ad is reported to the rotator through onAdUnitLoaded with that ad's
                    // unit id before the Closed event is emitted.
                    adCache.onAdUnitLoaded(ad.adUnitId)
                    trySend(AdEvent.Closed(stateMapper.mapFrom(ad)))
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    logTag.log(LogLevel.Error) {
                        "on AdLoadFailed" +
                            " ${error.code}  \"${error.message}\" " +
                            "waterfall: ${error.waterfall}"
                    }

                    // The rotator is told which unit failed and with what error before the Failed
                    // event is emitted; that event has no ad info because no MaxAd exists on a
                    // load failure.
                    adCache.onAdUnitFailed(adUnitId, error)
                    trySend(
                        AdEvent.Failed(
                            details = AdError(LoadPhase.LOAD, error.code, error.message)
                        )
                    )
                }

                override fun onAdLoaded(ad: MaxAd) {
                    logTag.log(LogLevel.Debug) { "on AdLoaded ${ad.describe()}" }
                    val event = AdEvent.Loaded(stateMapper.mapFrom(ad))
                    trySend(event)
                    scope.launch {
                        AdRequestProcessor.requestCompleted(
                            adStateEvent = AdStateEvent(
                                adFormat = type,
                                adEvent = event,
                            )
                        )
                    }
                }
            },
            reset = {})
        // Runs when the collecting coroutine is cancelled, for example when scope ends: it
        // detaches the listener and puts the state back to Idle.
        awaitClose {
            adCache.applyAdListener(
                adListener = null,
                reset = { stateFlow.value = AdEvent.Idle },
            )
        }
    }

    /**
     * Collection starts before the reload policy is attached, so the listener is in place before
     * any reload that policy triggers.
     */
    init {
        startCollectAdUnitState()
        attachReloadPolicy()
    }

    private fun startCollectAdUnitState() {
        scope.launch {
            adUnitState().collect { stateFlow.value = it }
        }
    }

    override fun onPlacementRequested(placement: String?) {
        // Nothing happens when no ad is ready; the placement is stored under the current unit's id
        // before showAd, so the same unit's id keys the placement that is shown.
        if (isReady) {
            logTag.log(LogLevel.Debug) { "showing..." }
            adCache.currentAdUnit.run {
                adPlacementStorage.setPlacement(adUnitId, placement)
                showAd(placement)
            }
        }
    }

    override suspend fun load() {
        // A second call while a load is in progress only logs and returns, so duplicate requests
        // do not start parallel loads.
        if (isLoading) {
            logTag.log(LogLevel.Info) { "skip loading request. Already in progress" }
        } else {
            // The Dismissed event reaches the processor first, then the local state switches to
            // Dismissed inside the main-thread block.
            AdRequestProcessor.requestCompleted(
                AdStateEvent(type, AdEvent.Dismissed)
            )
            // Runs the state update, the publisher load and the ad load on the main thread,
            // without redispatching when the caller is already on it.
            withContext(Dispatchers.Main.immediate) {
                stateFlow.value = AdEvent.Dismissed
                publisherRequest?.let {
                    logTag.log(LogLevel.Debug) { "loading publisher" }
                    val publisherResult = it.load()
                    // A success payload goes under "amazon_ad_response" and a failure payload
                    // under "amazon_ad_error"; any other result type sets neither, and the ad load
                    // still proceeds.
                    if (publisherResult is AmazonSuccess) {
                        adCache.currentAdUnit.setLocalExtraParameter(
                            "amazon_ad_response",
                            publisherResult.payload
                        )
                    } else if (publisherResult is AmazonFailure) {
                        adCache.currentAdUnit.setLocalExtraParameter(
                            "amazon_ad_error",
                            publisherResult.payload
                        )
                    }
                }
                logTag.log(LogLevel.Debug) { "loading adUnit" }
                // Without a publisherRequest the method comes straight here and loads the current
                // unit with no extra parameters set.
                adCache.currentAdUnit.loadAd()
            }
        }
    }
}

/**
 * Writes the message when [level] passes the global threshold, prefixed with the current thread name.
 * Falls back to the info priority when the tag is not loggable at [level].
 */
private inline fun LogTag.log(level: LogLevel, message: () -> String) {
    val priority = level.priority
    // The message lambda is only invoked inside this check, so filtered messages are never built;
    // for example, a Debug message with minLogLevel at Info is dropped.
    if (priority >= minLogLevel.priority) {
        val threadName = Thread.currentThread().name
        // If the platform says the tag is not loggable at the requested priority, the line is
        // still written, but at INFO instead, for example a Debug message goes out as INFO.
        val logPriority = if (!Log.isLoggable(tag, priority)) Log.INFO else priority
        logWriter(logPriority, tag, " [THR: $threadName] ${message()}")
    }
}
