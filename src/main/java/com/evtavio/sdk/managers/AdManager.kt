/*
 * Plays one ad segment at a time. requestAndPlayAdSegment claims an in-flight flag and launches a
 * coroutine that builds a fresh AdTimer, fetches the ads and queues them. playNextAd then hands
 * each queued ad to the player and the UI. Player start and completion events come back through
 * handlers registered in init: a finished or failed ad moves to the next queued ad, while a
 * skipped, stopped, canceled or muted-finish ad ends the segment at once. finishAdSegment tears
 * the segment down, clears the flag and notifies listeners. Pause-manager events pause and resume
 * the timer.
 */
package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.data.callbacks.AdPlaybackStatus
import com.evtavio.sdk.data.callbacks.EvtavioAdSequence
import com.evtavio.sdk.data.enums.AdPlaybackResult
import com.evtavio.sdk.data.enums.AdRequestResult
import com.evtavio.sdk.data.enums.FailureReason
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.models.Moment
import com.evtavio.sdk.interfaces.managers.IAdPauseManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.services.FrequencyCapService
import com.evtavio.sdk.services.VolumeService
import com.evtavio.sdk.utility.InternetCheckService
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

typealias AdCycleStatusChangedCallback = (AdPlaybackStatus, EvtavioAdSequence?) -> Unit
/**
 * The first argument is the ad unit id the request was made with.
 */
typealias AdCycleFailCallback = (String, FailureReason) -> Unit
typealias AdCycleCompletedCallback = (AdPlaybackStatus, EvtavioAdSequence?) -> Unit
typealias SuccessfulAdRequestCallback = () -> Unit

class AdManager(
    private val deviceManager: DeviceManager,
    private val playbackManager: PlaybackManager,
    private val uiManager: UiManager,
    private val openMeasurementManager: OpenMeasurementManager,
    private val frequencyCapService: FrequencyCapService,
    private val evtavioSettings: EvtavioSettings,
    private val amDebug: IAMDebug,
    private val adRetrievalService: AdRetrievalService,
    private val volumeService: VolumeService,
    private val trackingEventManager: TrackingEventManager,
    private val internetCheckService: InternetCheckService,
    private val pauseManager: IAdPauseManager,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())
) {
    /**
     * Holds the current segment's ads that have not started yet. requestAdAndPlay fills it,
     * playNextAd drains it one ad at a time, and finishAdSegment empties it.
     */
    private val adQueue: Queue<InternalAudioAd> = ConcurrentLinkedQueue()
    /**
     * Becomes true on the first playback-started event of a segment and false in finishAdSegment.
     * It limits the STARTED callback and the impression update to once per segment, and it decides
     * whether a PauseMethodCalled reason is kept.
     */
    var adSegmentStarted: Boolean = false
    /**
     * Holds a placeholder once a request is accepted, the full sequence after a successful fetch,
     * and null after the segment finishes.
     */
    var adSequence: EvtavioAdSequence? = null
    private var adTimer: AdTimer? = null
    /**
     * Kept so playNextAd can start the following queued ad from a playback callback, which carries
     * no context.
     */
    private var currentContext: Context? = null
    /**
     * Set by a result handler just before finishAdSegment runs. If it is null, the segment is
     * reported as FINISHED.
     */
    private var finalPlaybackStatus: AdPlaybackStatus? = null
    /**
     * Follows the player's mute events and is reset for each new timer. It chooses FINISHED_MUTED
     * or FINISHED when the timer completes.
     */
    private var isCurrentAdMuted = false
    /**
     * Uses integer division by 1000. For example, creative durations of 15500 and 30000 sum to
     * 45500 and give 45.
     */
    private var totalSegmentDuration: Long = 0

    // Callbacks
    var onAdCycleStatusChanged = mutableListOf<AdCycleStatusChangedCallback>()
    var onAdCycleFail = mutableListOf<AdCycleFailCallback>()
    var onAdCycleCompleted = mutableListOf<AdCycleCompletedCallback>()
    var onSuccessfulAdRequest = mutableListOf<SuccessfulAdRequestCallback>()

    /**
     * Set by compareAndSet in requestAndPlayAdSegment. It is cleared on an offline or failed fetch
     * and in finishAdSegment.
     */
    private val requestInProgress = AtomicBoolean(false)

    private val onMuteStateChanged: (Boolean) -> Unit = { isMuted ->
        isCurrentAdMuted = isMuted
        amDebug.log("Ad mute state changed: ${if (isMuted) "muted" else "unmuted"}")
    }

    /**
     * Does nothing while no timer has been built yet.
     */
    private val onFirstPauseReasonAdded: (PauseAdEnum) -> Unit = { adTimer?.pauseTimer() }

    /**
     * A pause requested by the app while no ad has started is removed again straight away, so the
     * reason does not stay registered.
     */
    private val onPauseReasonAdded: (PauseAdEnum) -> Unit = { pauseAdEnum ->
        if (pauseAdEnum == PauseAdEnum.PauseMethodCalled && !adSegmentStarted) {
            pauseManager.removePauseReason(PauseAdEnum.PauseMethodCalled)
            amDebug.log("Can't pause ad, no ad is playing.")
        }
    }

    private val onAllPauseReasonsRemoved: () -> Unit = { adTimer?.resumeTimer() }

    /**
     * unsubscribeCallback removes these same handlers.
     */
    init {
        playbackManager.onAdPlaybackCompleted.add(this::handleAdPlaybackResult)
        playbackManager.onAdPlaybackStarted.add(this::handleAdPlaybackStarted)
        playbackManager.onMuteStateChanged.add(onMuteStateChanged)
        pauseManager.onFirstPauseReasonAdded.add(onFirstPauseReasonAdded)
        pauseManager.onPauseReasonAdded.add(onPauseReasonAdded)
        pauseManager.onAllPauseReasonsRemoved.add(onAllPauseReasonsRemoved)
    }

    /**
     * Releases focus, the UI and the player first, then reports to listeners. Both callback lists
     * still see adSequence because it is nulled only afterwards.
     */
    private fun finishAdSegment() {
        deviceManager.releaseAudioFocusForAds()
        deviceManager.setAd(null)
        adQueue.clear()
        adSegmentStarted = false
        uiManager.onAdPlaybackCompleted()
        openMeasurementManager.stopMeasurement()
        playbackManager.resetPlayer()
        // The flag is cleared before the callbacks below run, so a request started from inside
        // onAdCycleCompleted or onAdCycleFail is accepted.
        requestInProgress.set(false)

        val statusToUse = finalPlaybackStatus ?: AdPlaybackStatus.FINISHED

        // A failed segment reaches onAdCycleFail with PLAYBACK_FAILED before onAdCycleCompleted
        // runs, and only when adSequence is not null.
        if (finalPlaybackStatus == AdPlaybackStatus.FAILED) {
            adSequence?.let { sequence ->
                onAdCycleFail.forEach { callback ->
                    callback(sequence.adUnit, FailureReason.PLAYBACK_FAILED)
                }
            }
        }
        onAdCycleCompleted.forEach { callback -> callback(statusToUse, adSequence) }

        adSequence = null
        finalPlaybackStatus = null
        amDebug.log("Ad segment playback completed.")
        // A pause requested during the segment is dropped, so the next segment does not start
        // paused.
        if (pauseManager.hasPauseReason(PauseAdEnum.PauseMethodCalled)) {
            pauseManager.removePauseReason(PauseAdEnum.PauseMethodCalled)
        }
    }

    /**
     * The timer is stopped before routing the result. Any result not listed leaves the segment
     * open with the timer stopped.
     */
    private fun handleAdPlaybackResult(result: AdPlaybackResult, adUnitId: String) {
        adTimer?.stopTimer()
        when (result) {
            AdPlaybackResult.FINISHED, AdPlaybackResult.FAILED -> handleFinishedOrFailed(result)

            AdPlaybackResult.SKIPPED, AdPlaybackResult.STOPPED,
            AdPlaybackResult.CANCELED, AdPlaybackResult.FINISHED_MUTED -> handleInterruptedOrMuted(
                result,
                adUnitId
            )

            else -> {
            }
        }
    }

    /**
     * The timer starts for every ad, but listeners and the frequency cap see only the first ad of
     * each segment.
     */
    private fun handleAdPlaybackStarted(internalAudioAd: InternalAudioAd) {
        adTimer?.startTimer()
        if (!adSegmentStarted) {
            onAdCycleStatusChanged.forEach { it(AdPlaybackStatus.STARTED, adSequence) }
            frequencyCapService.updateImpressions(internalAudioAd.adUnitId)
            adSegmentStarted = true
        }
    }

    private fun handleFinishedOrFailed(result: AdPlaybackResult) {
        // If ads are still queued, measurement for the ended ad is stopped and the next ad plays.
        // A failed ad is then not reported.
        if (adQueue.isNotEmpty()) {
            openMeasurementManager.stopMeasurement()
            playNextAd()
        } else {
            // This branch runs only when the queue is empty. For example, when the second of two
            // ads finishes, listeners get FINISHED and then finishAdSegment runs.
            val status = when (result) {
                AdPlaybackResult.FINISHED -> {
                    onAdCycleStatusChanged.forEach { it(AdPlaybackStatus.FINISHED, adSequence) }
                    AdPlaybackStatus.FINISHED
                }

                else -> {
                    onAdCycleStatusChanged.forEach { it(AdPlaybackStatus.FAILED, adSequence) }
                    AdPlaybackStatus.FAILED
                }
            }
            finalPlaybackStatus = status
            finishAdSegment()
        }
    }

    /**
     * These results end the whole segment even if ads remain queued, because finishAdSegment
     * clears the queue. A muted finish is reported as FINISHED.
     */
    private fun handleInterruptedOrMuted(result: AdPlaybackResult, adUnitId: String) {
        val status = when (result) {
            AdPlaybackResult.SKIPPED -> AdPlaybackStatus.SKIPPED
            AdPlaybackResult.STOPPED -> AdPlaybackStatus.STOPPED
            AdPlaybackResult.CANCELED -> AdPlaybackStatus.CANCELED
            AdPlaybackResult.FINISHED_MUTED -> AdPlaybackStatus.FINISHED
            else -> {
                amDebug.log("Unexpected AdPlaybackResult in handleInterruptedOrMuted: $result")
                AdPlaybackStatus.FAILED
            }
        }
        finalPlaybackStatus = status
        // adSequence can be null here, so a placeholder built from adUnitId keeps listeners from
        // receiving null.
        adSequence = adSequence ?: EvtavioAdSequence(adUnitId, emptyList(), 0f)
        onAdCycleStatusChanged.forEach { it(status, adSequence) }
        finishAdSegment()
    }

    /**
     * Runs at the start of each request, and the previous timer is cleaned up before it is
     * replaced.
     */
    private fun initializeAdTimer() {
        adTimer?.cleanup()
        isCurrentAdMuted = false
        adTimer = AdTimer(amDebug).apply {
            setOnTimerCompleted {
                // When the timer ends, the result is sent to playbackManager instead of being
                // handled directly, and the mute state picks which result.
                playbackManager.adFinishedPlayback(
                    if (isCurrentAdMuted) AdPlaybackResult.FINISHED_MUTED else AdPlaybackResult.FINISHED
                )
            }
            setOnCountdownUpdate { remaining ->
                if (!evtavioSettings.backgroundModeEnabled) {
                    uiManager.updateCountdownFromTimer(remaining)
                }
            }
            setOnProgressUpdate { progress ->
                if (!evtavioSettings.backgroundModeEnabled) {
                    uiManager.updateProgressFromTimer(progress)
                }
            }
            setOnQuartileEvent { event: TrackingEvent -> trackingEventManager.adProgressUpdate(event) }
            setOnSkipDelayReached {
                if (!evtavioSettings.backgroundModeEnabled) {
                    uiManager.showSkipButton()
                }
            }
            setOnMuteDelayReached {
                if (!evtavioSettings.backgroundModeEnabled) {
                    uiManager.showMuteButton()
                }
            }
        }
    }

    private fun isCurrentVolumeBelowThreshold(ad: InternalAudioAd): Boolean {
        // The comparison is strict, so a volume equal to the threshold counts as loud enough.
        return volumeService.currentVolume < ad.features.playback.volumeThreshold
    }

    /**
     * A missing context or an empty queue ends the segment rather than leaving it open.
     */
    private fun playNextAd() {
        val context = currentContext ?: run {
            amDebug.print("Context is null, cannot play next ad.")
            finishAdSegment()
            return
        }
        val ad = adQueue.poll() ?: run {
            finishAdSegment()
            return
        }
        // A quiet, skippable ad is treated as SKIPPED. That ends the whole segment, including any
        // ads still queued after it.
        if (isCurrentVolumeBelowThreshold(ad) && ad.isSkippable) {
            amDebug.print("Current volume is below threshold for ${ad.adUnitId}")
            handleAdPlaybackResult(AdPlaybackResult.SKIPPED, ad.adUnitId)
            return
        }

        deviceManager.setAd(ad)
        // The timer is given the ad here but starts only when playback-started fires.
        adTimer?.ad = ad
        if (!evtavioSettings.backgroundModeEnabled) {
            uiManager.setProgressBarMaxValue(ad.features.progressBar.duration)
        }
        playbackManager.playAd(context, ad)
        uiManager.playAd(ad)
    }

    private suspend fun requestAdAndPlay(
        context: Context,
        configuration: AdConfiguration?,
        isTestAds: Boolean,
        adUnitId: String,
        moment: Moment? = null
    ) {
        // When offline, the flag is cleared and a REQUEST_FAILED is reported without touching the
        // player.
        if (!internetCheckService.isConnected) {
            requestInProgress.set(false)
            onAdCycleFail.forEach { callback ->
                callback(adUnitId, FailureReason.REQUEST_FAILED)
            }
            return
        }
        val (result, ads) = adRetrievalService.retrieveAd(context, isTestAds, adUnitId, moment)

        // When the first ad is cached, attemptStart tracking is sent for every returned ad.
        if (ads?.firstOrNull()?.isCached == true) {
            ads.forEach { ad ->
                trackingEventManager.sendTrackingRequests(ad.creative.trackingEvents.attemptStart)
            }
        }

        if (result == AdRequestResult.FINISHED && ads?.isNotEmpty() == true) {

            // The successful-request callbacks fire only when the first ad was not cached.
            if (!ads.first().isCached) {
                onSuccessfulAdRequest.forEach { it() }
            }

            val ad = ads.first()

            totalSegmentDuration = ads.sumOf { it.creative.duration.toLong() } / 1000
            val adUnitIdArrays: MutableList<String> = ads.map { it.id }.toMutableList()
            adSequence = EvtavioAdSequence(
                adUnit = adUnitId,
                mediaIds = adUnitIdArrays,
                duration = totalSegmentDuration.toFloat()
            )

            // Only the first ad is checked. Background ads are canceled here too, and this happens
            // before anything is queued, so the segment ends with CANCELED.
            if (isCurrentVolumeBelowThreshold(ad) && (ad.isSkippable || ad.isBackground)) {
                amDebug.print("Current volume is below threshold for ${ad.adUnitId}")
                handleAdPlaybackResult(AdPlaybackResult.CANCELED, ad.adUnitId)
                return
            }
            adQueue.addAll(ads)
            uiManager.prepareForAd(configuration, adUnitId)
            playNextAd()
        } else {
            // Reached on a non-FINISHED result or a null or empty ad list.
            amDebug.print("Ad fetching failed")
            requestInProgress.set(false)
            onAdCycleFail.forEach { callback ->
                callback(adUnitId, FailureReason.REQUEST_FAILED)
            }
        }
    }

    /**
     * The public entry point. The context is kept until the next request replaces it.
     */
    fun requestAndPlayAdSegment(
        context: Context,
        configuration: AdConfiguration?,
        isTestAds: Boolean,
        adUnitId: String,
        moment: Moment? = null
    ) {
        // A call made while a segment is being requested or played is dropped.
        if (!requestInProgress.compareAndSet(false, true)) {
            amDebug.print("Ad request already in progress. Ignoring new request.")
            return
        }
        currentContext = context
        // Listeners that fire before the fetch completes get the ad unit id with no media.
        adSequence = EvtavioAdSequence(adUnit = adUnitId, mediaIds = emptyList(), duration = 0f)
        scope.launch {
            // Runs before the fetch in the same coroutine, so the timer exists by the time
            // playNextAd runs.
            initializeAdTimer()
            requestAdAndPlay(context, configuration, isTestAds, adUnitId, moment)
        }
    }

    fun skipAd() {
        playbackManager.skipAd()
    }

    fun stopAd() {
        playbackManager.stopAd()
    }

    fun unsubscribeCallback() {
        playbackManager.onAdPlaybackCompleted.remove(this::handleAdPlaybackResult)
        playbackManager.onAdPlaybackStarted.remove(this::handleAdPlaybackStarted)
        playbackManager.onMuteStateChanged.remove(onMuteStateChanged)
        pauseManager.onFirstPauseReasonAdded.remove(onFirstPauseReasonAdded)
        pauseManager.onAllPauseReasonsRemoved.remove(onAllPauseReasonsRemoved)
        pauseManager.onPauseReasonAdded.remove(onPauseReasonAdded)
        adTimer?.cleanup()
        // Cancelling the scope stops any fetch that is still running.
        scope.cancel()
    }
}
