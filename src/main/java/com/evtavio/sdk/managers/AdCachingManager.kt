package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.callbacks.EvtavioAdSequence
import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.interfaces.managers.IAdRequestManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.FrequencyCapService
import com.evtavio.sdk.services.IAdStorageService
import com.evtavio.sdk.utility.InternetCheckService
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Caches ad sequences per ad unit, using the `ad_cache` block from the session response.
 */
class AdCachingManager(
    private val adRequestManager: IAdRequestManager,
    private val sessionRepository: SessionRepository,
    private val adStorageService: IAdStorageService,
    private val context: Context,
    private val adManager: AdManager,
    private val sessionManager: SessionManager,
    private val frequencyCapService: FrequencyCapService,
    private val trackingEventManager: TrackingEventManager,
    private val isTestAd: Boolean = false,
    private val internetCheckService: InternetCheckService,
    private val amDebug: IAMDebug,
    private val dispatcher: CoroutineDispatcher = Executors
        .newSingleThreadExecutor { runnable -> Thread(runnable, "evtavio-ad-cache").apply { isDaemon = true } }
        .asCoroutineDispatcher(),
    private val requestDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val preloadReportScope: PreloadReportScope = PreloadReportScope(),
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
) : CacheManagerProtocol {

    override var onCachedAdDownloaded: MutableList<((List<String>) -> Unit)> = mutableListOf()

    private var forcedCaching = false

    private var sessionReady = false
    // While both flags are false, preloads are held rather than run.
    private var sessionFailed = false

    /**
     * Set once the sequence that is playing has been consumed from the cache.
     */
    private var currentSegmentPopped = false

    // adUnitStates, pendingPreloadRequests, sessionReady, sessionFailed and forcedCaching are only
    // touched from coroutines in scope. With the default single-thread dispatcher, those
    // coroutines run one at a time.
    private val adUnitStates = mutableMapOf<String, AdUnitCacheState>()

    // A null value means no maxAds was given, so the session's depth applies when the held request
    // runs.
    private val pendingPreloadRequests = mutableMapOf<String, Int?>()

    // `onCachedAdDownloaded` only fires when something was actually downloaded; these
    // listeners hear about every finished preload, including one that had nothing to do.
    val onPreloadCompleted = mutableListOf<(adUnitId: String, count: Int) -> Unit>()

    // This holds the caching state for one ad unit. depth is how many sequences the ad unit aims
    // to hold, and inFlightRequests counts requests launched but not yet answered.
    private class AdUnitCacheState(val adUnitId: String) {
        var depth: Int = 0
        var refillsAfterAd: Boolean = false
        var inFlightRequests: Int = 0
        var retryJob: Job? = null
        var retryAttempts: Int = 0
        var frequencyCapped: Boolean = false
        var cachingFailed: Boolean = false
    }

    init {
        sessionManager.onSessionUpdateSuccess.add(::onSessionUpdateSuccess)
        sessionManager.onSessionUpdateFailed.add(::onSessionUpdateFailed)
        adManager.onAdCycleCompleted.add(::onAdCycleCompleted)
        adManager.onAdCycleStatusChanged.add(::onAdCycleStatusChanged)
        adManager.onSuccessfulAdRequest.add(::onSuccessfulAdRequest)
        frequencyCapService.onFrequencyCapResetCallbacks.add(::onFrequencyCapReset)

        // The session request may already have failed before this manager was created.
        // If so, accept preloads without waiting for a callback that will not come.
        if (sessionManager.requestFailed) {
            onSessionUpdateFailed()
        }
    }

    fun startPreloading(adUnitId: String, maxAds: Int? = null) {
        if (adUnitId.isEmpty()) {
            amDebug.print("Can't start preloading: no ad unit id was given.")
            return
        }
        // A null maxAds means the session's depth is used; zero or less is rejected.
        if (maxAds != null && maxAds <= 0) {
            amDebug.print("Can't start preloading $adUnitId: maxAds must be greater than zero.")
            return
        }
        // After cleanup the scope is cancelled, so a coroutine launched here would never run.
        if (!scope.isActive) {
            amDebug.print("Can't start preloading $adUnitId: the plugin has been released.")
            return
        }

        // A preload requested from inside its own completion report does not answer
        // straight away, so that report is not repeated.
        val suppressReport = preloadReportScope.isInsideReportFor(adUnitId)
        if (suppressReport) {
            amDebug.log(
                "AdCachingManager: $adUnitId preload requested from inside its own completion " +
                    "report, so that report is not repeated"
            )
        }
        scope.launch {
            startPreloadingForAdUnit(adUnitId, maxAds, answerImmediately = !suppressReport)
        }
    }

    fun cleanup() {
        // Removal works because a bound reference to the same function on the same object equals
        // the one added in init.
        sessionManager.onSessionUpdateSuccess.remove(::onSessionUpdateSuccess)
        sessionManager.onSessionUpdateFailed.remove(::onSessionUpdateFailed)
        adManager.onAdCycleCompleted.remove(::onAdCycleCompleted)
        adManager.onAdCycleStatusChanged.remove(::onAdCycleStatusChanged)
        adManager.onSuccessfulAdRequest.remove(::onSuccessfulAdRequest)
        frequencyCapService.onFrequencyCapResetCallbacks.remove(::onFrequencyCapReset)
        // Release whatever the caller registered, so this object stops holding them.
        onPreloadCompleted.clear()
        onCachedAdDownloaded.clear()
        // Close the session manager before the caching scope and its dispatcher go away.
        sessionManager.close()
        // Cancelling the scope stops waiting retries and the handling of answers still in flight.
        // The dispatcher is then closed only when it is an ExecutorCoroutineDispatcher, as the
        // default is; any other kind is left running.
        scope.cancel()
        (dispatcher as? ExecutorCoroutineDispatcher)?.close()
    }

    private fun onSessionUpdateSuccess() {
        scope.launch {
            // A failure while preparing is logged instead of escaping the coroutine.
            try {
                forcedCaching = sessionRepository.getCachedAdForce()
                val unitsToCache = if (forcedCaching) {
                    sessionRepository.getAdUnits()
                        .filter { it.cachingEnabled }
                        .map { it.id }
                } else {
                    emptyList()
                }
                // With force off the storage is given an empty list, so no ad unit caches until
                // startPreloading names it.
                adStorageService.setCachedAdUnitIds(unitsToCache)

                // A new session starts against a different set of ad units, so anything scheduled
                // or tracked for the previous one is stale. Cancelling before the map is replaced
                // means a delayed retry can no longer wake up and cache for an ad unit this
                // session no longer knows about.
                adUnitStates.values.forEach { state -> state.retryJob?.cancel() }
                adUnitStates.clear()
                val sessionDepth = getMaxCachedAdsPerAdUnit()

                // Every ad unit the storage now caches for gets a fresh state at the session's
                // depth and is refilled after each ad.
                adStorageService.getCachedAdUnitsIds().forEach { adUnitId ->
                    adUnitStates[adUnitId] = AdUnitCacheState(adUnitId).apply {
                        depth = sessionDepth
                        refillsAfterAd = true
                    }
                }

                sessionReady = true
                amDebug.log(
                    if (forcedCaching) {
                        "AdCachingManager: session ready, ad_cache.force is on, so " +
                            "${adUnitStates.size} ad unit(s) start caching now"
                    } else {
                        "AdCachingManager: session ready, ad_cache.force is off, so nothing " +
                            "caches until startPreloading is called"
                    }
                )

                initiateCaching(adUnitStates.values.toList())
                // Held preloads run after the forced ad units have started, so a held maxAds
                // replaces the session depth for its ad unit.
                applyPendingPreloadRequests()
            } catch (error: Exception) {
                amDebug.log(
                    "AdCachingManager: failed while preparing the caching environment: " +
                        error.message
                )
            }
        }
    }

    private fun onSessionUpdateFailed() {
        scope.launch {
            sessionFailed = true
            // There is no session to validate ad units against, so nothing caches on its own,
            // but a call that was already made still has to go through.
            amDebug.log(
                "AdCachingManager: session request failed, so nothing caches on its own and " +
                    "preloads run without an ad unit check"
            )
            applyPendingPreloadRequests()
        }
    }

    private fun onAdCycleCompleted(
        adPlaybackStatus: AdPlaybackStatus,
        evtavioAdSequence: EvtavioAdSequence?
    ) {
        // This is reset at the end of each cycle, so the next cycle's FAILED status can consume
        // its own sequence.
        currentSegmentPopped = false
        // An ad sequence without an ad unit is reported as such rather than as an empty string.
        val adUnitId = evtavioAdSequence?.adUnit?.takeIf { it.isNotEmpty() }
            ?: "an unnamed ad unit"
        scope.launch {
            // Only ad units that refill after an ad and are down to the threshold are topped up.
            amDebug.log(
                "AdCachingManager: ad finished on $adUnitId, checking which ad units are down to 1 or fewer"
            )
            val (refillingUnits, fixedUnits) = adUnitStates.values.toList()
                .partition { state -> state.refillsAfterAd }

            fixedUnits.forEach { state ->
                amDebug.log(
                    "AdCachingManager: ${state.adUnitId} not refilled, it was preloaded with an explicit maxAds"
                )
            }

            // With the threshold of 1 and a depth of 2, an ad unit holding 1 or 0 sequences is
            // refilled and one holding 2 waits.
            val (atOrBelowLevel, aboveLevel) = refillingUnits.partition { state ->
                adStorageService.getCacheSize(state.adUnitId) <= REFILL_THRESHOLD
            }

            aboveLevel.forEach { state ->
                amDebug.log(
                    "AdCachingManager: ${state.adUnitId} holding " +
                        "${adStorageService.getCacheSize(state.adUnitId)}/${state.depth}, " +
                        "above the refill threshold of $REFILL_THRESHOLD, so it waits"
                )
            }

            atOrBelowLevel.forEach { state ->
                // A pending retry would queue another request on top of this refill, so it is
                // dropped instead.
                state.retryJob?.cancel()
            }
            initiateCaching(atOrBelowLevel)
        }
    }

    private fun onAdCycleStatusChanged(
        adPlaybackStatus: AdPlaybackStatus,
        evtavioAdSequence: EvtavioAdSequence?
    ) {
        when (adPlaybackStatus) {
            AdPlaybackStatus.STARTED -> consumeTheSequenceThatIsPlaying(evtavioAdSequence)
            // Skipped when the sequence was already consumed as it started.
            AdPlaybackStatus.FAILED -> if (!currentSegmentPopped) {
                consumeTheSequenceThatIsPlaying(evtavioAdSequence)
            }
            else -> Unit
        }
    }

    /**
     * Removes the playing sequence from the cache when it is the one at the front of its ad
     * unit's queue.
     */
    private fun consumeTheSequenceThatIsPlaying(adSequence: EvtavioAdSequence?) {
        val adUnitId = adSequence?.adUnit ?: return
        // When the ad unit's cache is empty there is nothing to peek, so nothing is consumed.
        val peeked = adStorageService.peekNextAdSequence(adUnitId)?.map { it.id } ?: return

        if (peeked != adSequence.ids) {
            // Plays that never came out of the cache hold no entry in it, so there is
            // nothing to take.
            amDebug.log(
                "AdCachingManager: $adUnitId played an ad that did not come from the cache, " +
                    "so nothing is consumed"
            )
            return
        }

        // A sequence is popped only after the ids match in full, so a play from outside the cache
        // never removes a cached sequence.
        adStorageService.popNextAdSequence(adUnitId)
        currentSegmentPopped = true
    }

    private fun getMaxCachedAdsPerAdUnit(): Int {
        // The session's max_cached_ads_per_ad_unit when it is positive, otherwise the SDK default.
        val configured = sessionRepository.getAdCache()
            ?.maxCachedAdsPerAdUnit
            ?.takeIf { it > 0 }
        if (configured != null) return configured

        return DEFAULT_MAX_CACHED_ADS_PER_AD_UNIT
    }

    private fun describeDepth(requestedMaxAds: Int?, resolvedMaxAds: Int): String {
        // An explicit maxAds is always reported as such, even when it equals the default.
        if (requestedMaxAds != null) {
            return "depth $resolvedMaxAds, from the maxAds passed to startPreloading"
        }

        // A depth equal to the default may come from either the SDK or the session.
        return if (resolvedMaxAds == DEFAULT_MAX_CACHED_ADS_PER_AD_UNIT) {
            "depth $resolvedMaxAds, the SDK default or a session that matches it"
        } else {
            "depth $resolvedMaxAds, from the session's max_cached_ads_per_ad_unit"
        }
    }

    private fun initiateCaching(states: List<AdUnitCacheState>) {
        states.forEach(::initiateCachingFor)
    }

    /**
     * Requests exactly the ad sequences the ad unit is missing up to its depth, counting the
     * requests already in flight for it.
     */
    private fun initiateCachingFor(state: AdUnitCacheState): Boolean {
        if (state.frequencyCapped) {
            amDebug.log("AdCachingManager: ${state.adUnitId} skipped, frequency capped")
            return false
        }

        val currentSize = adStorageService.getCacheSize(state.adUnitId)
        if (!adStorageService.hasRoomForAds(state.adUnitId, state.depth)) {
            amDebug.log(
                "AdCachingManager: ${state.adUnitId} skipped, already holding " +
                    "$currentSize/${state.depth}"
            )
            return false
        }

        val missingSequences =
            adStorageService.getMissingAdSequencesCount(state.adUnitId, state.depth)
        // Requests already in flight count toward the missing sequences. With depth 2, an empty
        // cache and 1 request in flight, storage reports 2 missing and only 1 more is launched.
        // The floor at zero covers the case where more requests are in flight than are missing.
        val requestsToLaunch = (missingSequences - state.inFlightRequests).coerceAtLeast(0)

        if (requestsToLaunch == 0) {
            amDebug.log(
                "AdCachingManager: ${state.adUnitId} nothing to request, holding " +
                    "$currentSize/${state.depth} with ${state.inFlightRequests} in flight"
            )
            return false
        }

        amDebug.log(
            "AdCachingManager: ${state.adUnitId} requesting $requestsToLaunch, holding " +
                "$currentSize/${state.depth} with ${state.inFlightRequests} in flight"
        )

        // The whole batch is counted before any request is launched, so the first answer to come
        // back does not see zero in flight and report the round early.
        state.inFlightRequests += requestsToLaunch
        repeat(requestsToLaunch) {
            cacheAdUnit(state)
        }
        return true
    }

    private fun cacheAdUnit(state: AdUnitCacheState) {
        scope.launch {
            // Only the request runs on requestDispatcher; the ad unit state is updated back in
            // the caching scope.
            val result = withContext(requestDispatcher) { requestAdForUnit(state.adUnitId) }

            // The count drops before the result is applied and the round is settled, so
            // completeOperation sees zero only on the ad unit's last answer.
            state.inFlightRequests -= 1

            // A failure while storing marks the round as failed instead of escaping, so the
            // round still settles below.
            try {
                applyResult(state, result)
            } catch (error: Exception) {
                amDebug.log(
                    "AdCachingManager: ${state.adUnitId} failed while storing the " +
                        "response: " + error.message
                )
                state.cachingFailed = true
            }

            // Reports only once the ad unit's last in-flight request has answered.
            try {
                completeOperation(state)
            } catch (error: Exception) {
                amDebug.log(
                    "AdCachingManager: ${state.adUnitId} failed while settling the round: " +
                        error.message
                )
            }
        }
    }

    /**
     * Touches nothing but the ad unit being requested, so it is safe to run while requests for
     * other ad units are still in flight.
     */
    private suspend fun requestAdForUnit(adUnitId: String): CacheResult {
        return try {
            val result = adRequestManager.requestAd(context, isTestAd, true, adUnitId, null)
            when (result.first) {
                // Reaching the frequency cap is not a failure. It schedules no retry, and caching
                // waits for onFrequencyCapReset.
                AdRequestResult.FREQUENCY_CAP_REACHED -> CacheResult.FrequencyCapReached(adUnitId)
                AdRequestResult.FINISHED -> CacheResult.Success(adUnitId, result.second)
                else -> CacheResult.Failure(adUnitId)
            }
        } catch (error: CancellationException) {
            // Cancellation propagates; any other failure counts as a failed request.
            throw error
        } catch (error: Exception) {
            CacheResult.Failure(adUnitId)
        }
    }

    /**
     * Writes the outcome of one request into the ad unit's state and the storage.
     */
    private fun applyResult(state: AdUnitCacheState, result: CacheResult) {
        when (result) {
            is CacheResult.FrequencyCapReached -> {
                // Further requests for this ad unit wait for the frequency cap reset.
                state.frequencyCapped = true
            }

            is CacheResult.Success -> {
                val updatedAdsList = result.audioAds
                // An answer with no ads counts as a failed request and can be retried.
                if (updatedAdsList.isNullOrEmpty()) {
                    amDebug.log("AdCachingManager: ${state.adUnitId} request returned no ad")
                    state.cachingFailed = true
                    return
                }

                val wasStored = adStorageService.cacheAdSequence(
                    result.adUnit,
                    updatedAdsList,
                    state.depth
                )
                // Acknowledged tracking goes out only for sequences the storage kept.
                if (wasStored) {
                    updatedAdsList.forEach { audioAd ->
                        trackingEventManager.sendTrackingRequests(audioAd.trackingEvents.acknowledged)
                    }
                    // One stored sequence restores every ad unit's retry budget and clears every
                    // frequency cap flag, not only this ad unit's.
                    clearAllFailureState()
                }
            }

            is CacheResult.Failure -> {
                amDebug.log("AdCachingManager: ${state.adUnitId} request failed")
                state.cachingFailed = true
            }
        }
    }

    /**
     * Schedules a retry for a round that failed, within the session's max_retries.
     */
    private fun onCacheAdRequestCompleted(state: AdUnitCacheState) {
        // Any failed request in the round sets the flag. Clearing it here means one round
        // schedules at most one retry, even when the round then stops because the device is
        // offline or out of retries.
        if (!state.cachingFailed) return
        state.cachingFailed = false

        // When offline, the failed round ends here with no retry. The next refill or preload
        // starts afresh.
        if (!internetCheckService.isConnected()) {
            amDebug.log("AdCachingManager: ${state.adUnitId} offline, so no retry is scheduled")
            return
        }

        val adCache = sessionRepository.getAdCache()
        if (adCache == null) {
            amDebug.log(
                "AdCachingManager: ${state.adUnitId} no ad_cache is available, so no retry is scheduled"
            )
            return
        }
        // A max_retries of 0 means a failed round is never retried.
        if (state.retryAttempts >= adCache.maxRetries) {
            amDebug.log(
                "AdCachingManager: ${state.adUnitId} no more retries, ${state.retryAttempts} used " +
                    "and max_retries is ${adCache.maxRetries}, going quiet"
            )
            return
        }

        // The interval is used as milliseconds. Without one, no retry is scheduled.
        val retryIntervalMs = adCache.retryInterval
        if (retryIntervalMs == null) {
            amDebug.log(
                "AdCachingManager: ${state.adUnitId} no retry_interval is available, so no retry is scheduled"
            )
            return
        }

        val delayMs = retryDelayMs(state, retryIntervalMs, adCache.exponentialRetry)
        val delayMessage = if (adCache.exponentialRetry) "exponential" else "fixed"
        amDebug.log(
            "AdCachingManager: ${state.adUnitId} retry ${state.retryAttempts + 1} of " +
                "${adCache.maxRetries} in ${delayMs}ms ($delayMessage, base ${retryIntervalMs}ms)"
        )
        scheduleRetry(state, delayMs)
    }

    /**
     * Exponential retries double the base interval for each attempt already made.
     */
    private fun retryDelayMs(
        state: AdUnitCacheState,
        retryIntervalMs: Int,
        exponentialRetry: Boolean
    ): Long {
        if (!exponentialRetry) return retryIntervalMs.toLong()

        // With exponential retry the delay is the base times 2 to the power of the retries already
        // made, so a 1000ms base gives 1000, 2000 and then 4000ms. The shift stops at 30, so even
        // the largest Int base times 2^30 stays near 2.3e18, below Long's maximum.
        val backoffMultiplier = 1L shl minOf(state.retryAttempts, MAX_RETRY_BACKOFF_SHIFT)
        return retryIntervalMs.toLong() * backoffMultiplier
    }

    private fun scheduleRetry(state: AdUnitCacheState, delayMs: Long) {
        // Only one retry can wait per ad unit, so a new one replaces any that is still waiting.
        state.retryJob?.cancel()
        state.retryJob = scope.launch {
            delay(delayMs)
            // The job is cleared before the session check, so a finished job is never left on the
            // state.
            state.retryJob = null

            // A new session may have replaced this state while the delay was pending, so a
            // retry from a previous session drops itself instead of caching for an ad unit
            // that is no longer part of the current one.
            val currentState = adUnitStates[state.adUnitId]
            if (currentState !== state) return@launch

            // An attempt is counted only when the retry actually runs, so a retry cancelled by a
            // new session, a refill or a fresh preload uses none of the budget.
            state.retryAttempts += 1
            initiateCachingFor(state)
        }
    }

    /**
     * Resumes caching for the ad units that were stopped by the frequency cap.
     */
    private fun onFrequencyCapReset() {
        scope.launch {
            val capped = adUnitStates.values.filter { it.frequencyCapped }
            if (capped.isEmpty()) return@launch

            amDebug.log(
                "AdCachingManager: frequency cap reset, so ${capped.size} capped ad unit(s) resume"
            )

            // All flags are cleared before any request starts, because initiateCachingFor skips ad
            // units that are still flagged.
            capped.forEach { state -> state.frequencyCapped = false }
            capped.forEach { state -> initiateCachingFor(state) }
        }
    }

    private fun onSuccessfulAdRequest() {
        // A successful request reported by the ad manager resets the failure state of every ad
        // unit.
        scope.launch { clearAllFailureState() }
    }

    /**
     * After a successful request every ad unit gets its full retry budget back and is no
     * longer treated as frequency capped.
     */
    private fun clearAllFailureState() {
        val capped = adUnitStates.values.filter { it.frequencyCapped }
        adUnitStates.values.forEach { state ->
            state.retryAttempts = 0
            state.frequencyCapped = false
        }
        capped.forEach { state -> initiateCachingFor(state) }
    }

    /**
     * Reports the preload and handles a failed round once no request for the ad unit is left
     * in flight.
     */
    private fun completeOperation(state: AdUnitCacheState) {
        // A new session may have replaced the state while this request was in flight, so a late
        // answer is dropped rather than reported against a state that no longer tracks it.
        if (adUnitStates[state.adUnitId] !== state) return
        if (state.inFlightRequests > 0) return

        notifyPreloadCompleted(state)
        onCacheAdRequestCompleted(state)
    }

    /**
     * A listener that throws does not stop the ones registered after it.
     */
    private fun notifyPreloadCompleted(state: AdUnitCacheState) {
        // Read off the storage rather than counted from responses: a sequence that answered
        // but failed to store contributes nothing here.
        val notifiedCount = adStorageService.getCacheSize(state.adUnitId)

        for (listener in onPreloadCompleted) {
            try {
                listener(state.adUnitId, notifiedCount)
            } catch (error: Exception) {
                amDebug.log(
                    "AdCachingManager: ${state.adUnitId} a preload listener threw: " +
                        error.message
                )
            }
        }
    }

    /**
     * Runs the preloads that were held until the session resolved.
     */
    private fun applyPendingPreloadRequests() {
        if (pendingPreloadRequests.isEmpty()) return

        // The queue is copied and cleared before it runs, so the map is not changed while it is
        // walked and each held request runs once. Held requests run in the order they were first
        // held, always with answerImmediately true.
        val queue = pendingPreloadRequests.toList()
        pendingPreloadRequests.clear()

        queue.forEach { (adUnitId, maxAds) ->
            startPreloadingForAdUnit(adUnitId, maxAds)
        }
    }

    /**
     * The session decides whether an ad unit can be preloaded at all; [maxAds] only decides
     * how deep its cache is. An ad unit that is not in the session is dropped and the host is
     * told why.
     */
    private fun startPreloadingForAdUnit(
        adUnitId: String,
        maxAds: Int?,
        answerImmediately: Boolean = true
    ) {
        try {
            // The request is held until the session either succeeds or fails. The map is keyed by
            // ad unit, so a second call made before then replaces the first call's maxAds.
            if (!sessionReady && !sessionFailed) {
                // The unit cannot be checked yet, so it is remembered until the session answers.
                pendingPreloadRequests[adUnitId] = maxAds
                amDebug.log("AdCachingManager: $adUnitId preload held until the session resolves")
                return
            }

            if (sessionReady) {
                val room = sessionRepository.getAdUnits().any { it.id == adUnitId }
                if (!room) {
                    amDebug.print("Can't start preloading $adUnitId: that ad unit is not in the session.")
                    return
                }
            } else {
                // The session request failed, so there is nothing to check the ad unit against.
                amDebug.log(
                    "AdCachingManager: $adUnitId preloading without an ad unit check, " +
                        "because the session request failed"
                )
            }

            val resolvedMaxAds = maxAds ?: getMaxCachedAdsPerAdUnit()
            amDebug.log(
                "AdCachingManager: $adUnitId preload requested, ${describeDepth(maxAds, resolvedMaxAds)}"
            )
            adStorageService.addCachedAdUnitId(adUnitId)

            // An ad unit already cached by the session keeps its state object, but its depth and
            // refill rule now come from this call.
            val state = adUnitStates.getOrPut(adUnitId) { AdUnitCacheState(adUnitId) }
            state.depth = resolvedMaxAds
            // An ad unit preloaded with an explicit maxAds is only refilled after an ad when
            // the session forces caching.
            state.refillsAfterAd = forcedCaching || maxAds == null
            // A fresh request starts over, so any failure history and frequency cap flag is
            // reset before caching begins.
            state.retryJob?.cancel()
            state.retryJob = null
            state.retryAttempts = 0
            state.cachingFailed = false
            state.frequencyCapped = false

            // This is false when the ad unit is frequency capped, already full, or already has
            // enough requests in flight. In that case no request from this call will report.
            if (!initiateCachingFor(state)) {
                // Nothing was queued. Requests still in flight report for themselves when they
                // answer.
                if (state.inFlightRequests == 0) {
                    if (answerImmediately) notifyPreloadCompleted(state)
                }
            }
        } catch (error: Exception) {
            amDebug.log(
                "AdCachingManager: $adUnitId failed while starting a preload: " +
                    error.message
            )
        }
    }

    private companion object {
        private const val TAG = "AdCachingManager"
        const val DEFAULT_MAX_CACHED_ADS_PER_AD_UNIT = 2

        /** Caps the backoff multiplier so it never overflows Long. */
        const val MAX_RETRY_BACKOFF_SHIFT = 30

        /**
         * An ad unit that refills after an ad is topped up again once it holds this many
         * cached ad sequences or fewer.
         */
        const val REFILL_THRESHOLD = 1
    }
}
