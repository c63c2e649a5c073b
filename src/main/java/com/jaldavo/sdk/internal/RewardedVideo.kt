/*
 * Wraps a MAX rewarded ad behind a state flow. An AdUnitRotator built from the given ids supplies
 * the current MaxRewardedAd, and a listener attached to it turns each MAX callback into an
 * AdEvent. A coroutine on the shared scope copies every event into the public state, and clicks,
 * displays and loads are also reported to AdRequestProcessor. Loading goes through loadAd2, which
 * can first attach a publisher result to the unit; showing goes through onPlacementRequested when
 * isReady holds.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evrito.maxapplovin.implementation.ads.AdUnitRotator

internal class RewardedVideo(
    activity: Activity,
    ids: List<String>,
    reloadPolicy: EventSink2,
    scope: CoroutineScope,
    private val stateMapper: AdStateMapper<MaxAd>,
    private val publisherRequest: AdLoader?,
    private val adPlacementStorage: AdPlacementCache,
    private val isMultipleIdsFelixEnabled: Boolean
) : AdUnitPrototype(scope, reloadPolicy), PlacementListener {

    /**
     * Holds the most recent event. It starts and resets to Idle and is written by the collector,
     * loadAd2 and the listener teardown.
     */
    private val mutableState = MutableStateFlow<AdEvent>(AdEvent.Idle)
    private var adUnitRotator : AdUnitRotator<MaxRewardedAd>
    override val type: AdFormat2 = AdFormat2.REWARD

    override val state: StateFlow<AdEvent> = mutableState.asStateFlow()

    init {
        // The rotator must exist before collection starts, because adUnitState attaches its
        // listener through it; createRewardedAd is the factory it uses to build a unit from an id
        // and the activity.
        adUnitRotator = AdUnitRotator(ids, activity, type, ::createRewardedAd, "[MAX]|[REWARD]", isMultipleIdsFelixEnabled)
        startCollectAdUnitState()
        attachReloadPolicy()
    }

    /**
     * Cold flow: the listener is attached only while startCollectAdUnitState collects it. trySend
     * does not suspend, so a callback never blocks when the channel cannot take the event.
     */
    private fun adUnitState(): Flow<AdEvent> = callbackFlow {
        // Forwards the MAX callbacks of the current ad unit as ad events
        val listener = object : MaxRewardedAdListener {
            override fun onAdClicked(ad: MaxAd) {
                logD("on AdClicked " + ad.describe())
                val state = AdEvent.Clicked(stateMapper.map(ad))
                trySend(state)
                // Reporting runs in its own coroutine so the MAX callback returns without waiting
                // on the processor.
                scope.launch { AdRequestProcessor.process(AdStateEvent(type, state)) }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                logE("on AdDisplayFailed ${error.code}  ${error.message} ${ad.describe()}")
                val adError = AdError2(LoadPhase.DISPLAY, error.code, error.message)
                trySend(
                    AdEvent.Failed(adError, stateMapper.map(ad))
                )
            }

            override fun onAdDisplayed(ad: MaxAd) {
                logD("on AdDisplayed " + ad.describe())
                val state = AdEvent.Show(stateMapper.map(ad))
                trySend(state)
                // Only the display event carries ad.revenue to the processor.
                scope.launch { AdRequestProcessor.process(AdStateEvent(type, state, ad.revenue)) }
            }

            override fun onAdHidden(ad: MaxAd) {
                logD("on AdHidden " + ad.describe())
                adUnitRotator.onAdUnitLoaded(ad.adUnitId)
                trySend(AdEvent.Closed(stateMapper.map(ad)))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                logE("on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}")
                adUnitRotator.onAdUnitFailed(adUnitId, error)
                val adError = AdError2(LoadPhase.LOAD, error.code, error.message)
                // Load failures carry no mapped ad, since MAX gives only the unit id here.
                trySend(AdEvent.Failed(adError))
            }

            override fun onAdLoaded(ad: MaxAd) {
                logD("on AdLoaded " + ad.describe())
                val state = AdEvent.Loaded(stateMapper.map(ad))
                trySend(state)
                scope.launch { AdRequestProcessor.process(AdStateEvent(type, state)) }
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                logD("on onUserRewarded amount ${reward.amount} " + ad.describe())
                trySend(AdEvent.Reward2(stateMapper.map(ad)))
            }
        }
        adUnitRotator.applyAdListener(listener) { }
        awaitClose {
            // When collection is cancelled, the listener is detached and the state drops back to
            // Idle through the rotator's callback.
            adUnitRotator.applyAdListener(null) { mutableState.value = AdEvent.Idle }
        }
    }

    private fun startCollectAdUnitState() {
        scope.launch {
            adUnitState().collect { mutableState.value = it }
        }
    }

    override fun onPlacementRequested(placement: String?) {
        if (isReady) {
            logD("showing...")
            val ad = adUnitRotator.currentAdUnit as MaxRewardedAd
            // The placement is stored against the unit id before showAd, so it is already recorded
            // when the display callbacks fire. Nothing happens if the ad is not ready.
            adPlacementStorage.setPlacement(ad.adUnitId, placement)
            ad.showAd(placement)
        }
    }

    open override suspend fun loadAd2() {
        // A second call while a load is in progress returns early and does not touch state or the
        // processor.
        if (isLoading) {
            logI("skip loading request. Already in progress")
            return
        }
        // The processor hears Dismissed before the state flow does, and the flow is set on the
        // main dispatcher.
        AdRequestProcessor.process(AdStateEvent(type, AdEvent.Dismissed))
        withContext(Dispatchers.Main.immediate) {
            mutableState.value = AdEvent.Dismissed
            publisherRequest?.let {
                logD("loading publisher")
                val amazonResult = it.load()
                // A success attaches the publisher payload under one key and a failure under
                // another. Any other result attaches nothing, and the unit loads either way.
                if (amazonResult is AmazonResult.AmazonSuccess){
                    adUnitRotator.currentAdUnit.setLocalExtraParameter("amazon_ad_response", amazonResult.payload)
                }else if (amazonResult is AmazonResult.AmazonFailure){
                    adUnitRotator.currentAdUnit.setLocalExtraParameter("amazon_ad_error", amazonResult.payload)
                }
            }
            logD("loading adUnit")
            adUnitRotator.currentAdUnit.loadAd() // requires main
        }
    }
    companion object {
        private val logTag: LogTag = object : LogTag("[MAX]|[REWARD]"){}
        /**
         * Gives each id its MaxRewardedAd instance for the rotator's current unit.
         */
        private fun createRewardedAd(id: String, act: Activity) = MaxRewardedAd.getInstance(id, act)
    }
}
