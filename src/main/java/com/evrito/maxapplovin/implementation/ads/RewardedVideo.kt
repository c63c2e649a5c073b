/*
 * Wraps a rewarded ad unit so callers can observe it as a state flow. SDK listener callbacks are
 * turned into AdState values inside a callbackFlow, and a collector started in init copies each
 * value into the public StateFlow. loadAd2 sets Loading, can attach a publisher load result to the
 * current ad, and then starts the load on the main thread. show records the placement under the ad
 * unit id and then displays the ad. Loaded, displayed and clicked states are also sent to
 * AdUnitEventsManager, while closed, failed and reward states only reach the state flow.
 */
package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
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
import maxad.string
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import publisher.AdLoadResult
import publisher.AdLoader

internal class RewardedVideo(
    activity: Activity,
    ids: List<String>,
    reloadPolicy: AdUnitReloadPolicy,
    scope: CoroutineScope,
    private val stateMapper: Mapper<MaxAd>,
    private val publisherRequest: AdLoader? = null,
    private val adPlacementStorage: PlacementStore,
    private val multipleIdsEnabled: Boolean,
) : AdUnitPrototype(scope, reloadPolicy), InterstitialAd2 {

    companion object {
        /**
         * One tag holder is shared by every instance for all log lines.
         */
        val loggableTag: Loggable.TagHolder = object : Loggable.TagHolder("[MAX]|[REWARD]") {}
    }

    override val type: AdFormat = AdFormat.REWARD

    /**
     * Starts as Idle and has three writers: loadAd2, StateCollector and the awaitClose cleanup.
     */
    private val mutableState = MutableStateFlow<AdState>(AdState.Idle)

    override val state: StateFlow<AdState> = mutableState.asStateFlow()

    /**
     * loadAd2 and show cast currentAdUnit() to MaxRewardedAd, so the factory must always produce
     * that type.
     */
    private val adUnit  =  AdUnitRotator(
        ids = ids,
        activity = activity,
        type = type,
        tag = "[MAX]|[REWARD]",
        adUnitFactory = ::createRewardedAd,
        isMultipleIdsFelixEnabled = multipleIdsEnabled,
    )

    /**
     * Each read builds a new cold flow, and collecting it registers a listener. It is collected
     * once, from init.
     */
    private val adUnitState: Flow<AdState>
        get() = callbackFlow {
            val listener = object : MaxRewardedAdListener {

                override fun onAdLoaded(ad: MaxAd) {
                    loggableTag.logD { "on AdLoaded ${ad.string()}" }
                    val newState = AdState.Loaded(stateMapper.map(ad))
                    // The callback cannot suspend, so trySend is used and its result is ignored.
                    trySend(newState)
                    // emitAdUnitEvent is a suspending call, so it runs in a coroutine launched on
                    // the shared scope.
                    scope.launch {
                        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, newState))
                    }
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    loggableTag.logD { "on AdDisplayed ${ad.string()}" }
                    val newState = AdState.Show(stateMapper.map(ad))
                    trySend(newState)
                    scope.launch {
                        // Only the display event carries the ad's revenue.
                        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, newState, ad.revenue))
                    }
                }

                override fun onAdClicked(ad: MaxAd) {
                    loggableTag.logD { "on AdClicked ${ad.string()}" }
                    val newState = AdState.Clicked(stateMapper.map(ad))
                    trySend(newState)
                    scope.launch {
                        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, newState))
                    }
                }

                override fun onAdHidden(ad: MaxAd) {
                    loggableTag.logD { "on AdHidden ${ad.string()}" }
                    // The rotator is told about the hidden ad before Closed is sent.
                    adUnit.onAdHidden(ad.adUnitId)
                    trySend(AdState.Closed(stateMapper.map(ad)))
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    loggableTag.logE { "on AdDisplayFailed ${error.code}  ${error.message} ${ad.string()}" }
                    trySend(
                        AdState.Failed(AdUnitError(AdUnitErrorType.DISPLAY, error.code, error.message), stateMapper.map(ad))
                    )
                }

                // This callback gets only an id, so the Failed state has no mapped ad.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    loggableTag.logE { "on AdLoadFailed ${error.code}  \"${error.message}\" waterfall: ${error.waterfall}" }
                    adUnit.onAdLoadFailed(adUnitId, error)
                    trySend(
                        AdState.Failed(AdUnitError(AdUnitErrorType.LOAD, error.code, error.message))
                    )
                }

                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    loggableTag.logD { "on onUserRewarded amount ${reward.amount} ${ad.string()}" }
                    trySend(AdState.Reward(stateMapper.map(ad)))
                }
            }
            // The completion callback passed here is not used.
            adUnit.setListener(listener) {
                // do nothing
            }
            // When collection is cancelled, the listener is removed, and the state is reset to
            // Idle in that call's callback.
            awaitClose {
                adUnit.setListener(null) {
                    mutableState.value = AdState.Idle
                }
            }
        }


    /**
     * Builds one SDK rewarded ad for each id and activity pair requested by the rotator.
     */
    private fun createRewardedAd(id: String, activity: Activity): MaxRewardedAd = MaxRewardedAd.getInstance(id, activity)

    init {
        startCollectAdUnitState()
        attachReloadPolicy()
    }

    private fun startCollectAdUnitState() {
        scope.launch{
            adUnitState.collect(StateCollector())
        }
    }

    /**
     * Returns early while isDisplayed() from the base class reports true.
     */
    override suspend fun loadAd2() {
        if (isDisplayed()) {
            loggableTag.logI { "skip loading request. Already in progress" }
            return
        }
        // The Loading event is emitted on the caller's context before the state changes on main.
        AdUnitEventsManager.emitAdUnitEvent(AdUnitEvent(type, AdState.Loading))
        // Main.immediate skips a redispatch when the caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            mutableState.value = AdState.Loading
            if (publisherRequest != null) {
                loggableTag.logD { "loading publisher" }
                // A success payload is set as a response extra and a failure payload as an error
                // extra on the current ad. Any other result leaves the ad unchanged. The load
                // below runs in every case.
                when (val result = publisherRequest.load()) {
                    is AdLoadResult.Success -> (adUnit.currentAdUnit() as MaxRewardedAd)
                        .setLocalExtraParameter("amazon_ad_response", result.payload)

                    is AdLoadResult.Failure -> (adUnit.currentAdUnit() as MaxRewardedAd)
                        .setLocalExtraParameter("amazon_ad_error", result.payload)

                    else -> Unit
                }
            }
            loggableTag.logD { "loading adUnit" }
            (adUnit.currentAdUnit() as MaxRewardedAd).loadAd()
        }
    }

    /**
     * Does nothing when isReady() is false, so an unready ad is never shown and no placement is
     * stored.
     */
    override fun show(placement: String?) {
        if (isReady()) {
            loggableTag.logD { "showing..." }
            val adUnitEntry = adUnit.currentAdUnit() as MaxRewardedAd
            val adUnitId = adUnitEntry.adUnitId
            // The placement is stored under the ad unit id before showAd is called, so it is saved
            // before display starts. A null placement is passed through unchanged.
            adPlacementStorage.put(adUnitId, placement)
            adUnitEntry.showAd(placement)
        }
    }

    /**
     * Copies every value into mutableState, so the latest callback wins. For example, a Loaded
     * state replaces the Loading state set by loadAd2.
     */
    private inner class StateCollector : FlowCollector<AdState> {
        override suspend fun emit(value: AdState) {
            mutableState.value = value
        }
    }
}
