/*
 * Drives a MAX interstitial across one or more ad unit ids, with an AdUnitRotator supplying the
 * current unit. At construction a collector starts on the scope. A callbackFlow registers a
 * MaxAdListener on the rotator, turns each SDK callback into an AdState and writes it to the state
 * flow, while clicks, displays and loads are also reported to AdUnitEventsManager. loadAd2 marks
 * the state Loading, optionally runs the publisher request and hands its payload to the current
 * unit, then loads it. show displays the current unit only when ready and records the placement
 * under its ad unit id.
 */
package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdState
import com.evrito.maxapplovin.api.ads.AdUnitError
import com.evrito.maxapplovin.api.ads.AdUnitErrorType
import com.evrito.maxapplovin.api.ads.AdUnitPrototype
import com.evrito.maxapplovin.api.ads.InterstitialAd2
import com.evrito.maxapplovin.api.ads.Mapper
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import com.evrito.maxapplovin.implementation.AdUnitEvent
import com.evrito.maxapplovin.implementation.AdUnitEventsManager
import com.evrito.maxapplovin.implementation.PlacementStore
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import com.evrito.maxapplovin.utils.logE
import com.evrito.maxapplovin.utils.logI
import publisher.AdLoadResult
import publisher.AdLoader
import maxad.string
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

class Interstitial(
    activity: Activity,
    ids: List<String>,
    reloadPolicy: AdUnitReloadPolicy,
    scope: CoroutineScope,
    private val stateMapper: Mapper<MaxAd>,
    private val publisherRequest: AdLoader? = null,
    private val adPlacementStorage: PlacementStore,
    private val isMultipleIdsFelixEnabled: Boolean
) : AdUnitPrototype(scope, reloadPolicy), InterstitialAd2 {

    override val type: AdFormat = AdFormat.INTERSTITIAL

    /**
     * Starts Idle. It is written by the state collector, by loadAd2 with Loading, and by the
     * detach callback with Idle, while callers only see the read-only state.
     */
    private val mutableState = MutableStateFlow<AdState>(AdState.Idle)
    override val state: StateFlow<AdState> = mutableState.asStateFlow()

    /**
     * Declared above the init block because initializers run in textual order, so the rotator
     * already exists when init starts collecting and registers the listener on it.
     */
    val multipleIdsHelper = AdUnitRotator(
        ids = ids,
        activity = activity,
        type = type,
        adUnitFactory = Interstitial::createAd,
        tag = "[MAX]|[INTER]",
        isMultipleIdsFelixEnabled = isMultipleIdsFelixEnabled
    )

    init {
        startCollectAdUnitState()
        attachReloadPolicy()
    }

    /**
     * Cold flow: the listener is registered only while something collects, and each callback is
     * pushed with trySend, which never suspends the SDK callback.
     */
    private fun adUnitState(): Flow<AdState> = callbackFlow {
        val listener = object : MaxAdListener {
            override fun onAdClicked(ad: MaxAd) {
                loggableTag.logD { "on AdClicked ${ad.string()}" }
                val state = AdState.Clicked(stateMapper.map(ad))
                trySend(state)
                // Listener methods cannot suspend, so the emission is launched on the scope. Only
                // clicks, displays and loads, plus Loading from loadAd2, reach
                // AdUnitEventsManager; display failures, hides and load failures update the state
                // alone.
                scope.launch {
                    AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, state))
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                loggableTag.logE { "on AdDisplayFailed ${error.code}  ${error.message} ${ad.string()}" }
                val error = AdUnitError(
                    type = AdUnitErrorType.DISPLAY,
                    code = error.code,
                    message = error.message
                )
                trySend(AdState.Failed(error, stateMapper.map(ad)))
            }

            override fun onAdDisplayed(ad: MaxAd) {
                loggableTag.logD { "on AdDisplayed ${ad.string()}" }
                val state = AdState.Show(stateMapper.map(ad))
                trySend(state)
                // Display is the only event that carries the ad's revenue.
                scope.launch {
                    AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, state, ad.getRevenue()))
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                loggableTag.logD { "on AdHidden ${ad.string()}" }
                // The rotator is told about the hide before Closed is published.
                multipleIdsHelper.onAdHidden(ad.adUnitId)
                trySend(AdState.Closed(stateMapper.map(ad)))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                loggableTag.logE { "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}" }
                // The rotator gets the raw MaxError before it is reduced to an AdUnitError. This
                // Failed state has no mapped ad because the callback supplies only the unit id.
                multipleIdsHelper.onAdLoadFailed(adUnitId, error)
                val error = AdUnitError(
                    type = AdUnitErrorType.LOAD,
                    code = error.code,
                    message = error.message
                )
                trySend(AdState.Failed(error))
            }

            override fun onAdLoaded(ad: MaxAd) {
                loggableTag.logD { "on AdLoaded ${ad.string()}" }
                val state = AdState.Loaded(stateMapper.map(ad))
                trySend(state)
                scope.launch {
                    AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, state))
                }
            }
        }

        multipleIdsHelper.setListener(listener) {}
        // When collection stops, the listener is detached from the rotator, and the callback asks
        // to publish Idle. The channel is already closed there, so Idle goes to the state directly.
        awaitClose { multipleIdsHelper.setListener(null) { mutableState.value = AdState.Idle } }
    }

    /**
     * Launched once from init and runs as long as the scope. Cancelling it triggers the awaitClose
     * cleanup in adUnitState.
     */
    private fun startCollectAdUnitState() {
        scope.launch {
            adUnitState().collect {
                mutableState.value = it
            }
        }
    }

    /**
     * Returns without loading while isDisplayed() reports true.
     */
    override suspend fun loadAd2() {
        if (isDisplayed()) {
            loggableTag.logI { "skip loading request. Already in progress" }
            return
        }

        // Emitted before the context switch, so the Loading event is sent before the state
        // changes.
        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, AdState.Loading))

        // Main.immediate runs the block without a redispatch when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            mutableState.value = AdState.Loading

            // The publisher request completes before loadAd, so its payload is already set on the
            // current unit as a local extra parameter when the load starts. Any result other than
            // Success or Failure leaves the unit unchanged, and with no publisherRequest the unit
            // loads directly.
            publisherRequest?.let { request ->
                loggableTag.logD { "loading publisher" }
                when (val result = request.load()) {
                    is AdLoadResult.Success -> multipleIdsHelper.currentAdUnit()
                        .setLocalExtraParameter("amazon_ad_response", result.payload)

                    is AdLoadResult.Failure -> multipleIdsHelper.currentAdUnit()
                        .setLocalExtraParameter("amazon_ad_error", result.payload)

                    else -> {}
                }
            }

            loggableTag.logD { "loading adUnit" }
            multipleIdsHelper.currentAdUnit().loadAd()
        }
    }

    /**
     * Does nothing when isReady() is false. Otherwise the placement, possibly null, is stored
     * under the current unit's id before showAd is called.
     */
    override fun show(placement: String?) {
        if (isReady()) {
            loggableTag.logD { "showing..." }
            multipleIdsHelper.currentAdUnit().let {
                adPlacementStorage.put(it.adUnitId, placement)
                it.showAd(placement)
            }

        }
    }

    companion object {

        val loggableTag: Loggable.TagHolder = object : Loggable.TagHolder("[MAX]|[INTER]") {}

        /**
         * Passed to the rotator as its factory for building a MaxInterstitialAd from an id and the
         * activity.
         */
        private fun createAd(id: String, activity: Activity): MaxInterstitialAd {
            return MaxInterstitialAd(id, activity)
        }
    }
}
