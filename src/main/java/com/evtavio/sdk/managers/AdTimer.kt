/*
 * Drives one ad's playback clock by posting itself to a Handler every 16 ms. Each tick reads the
 * elapsed time, leaving out paused spans, and reports countdown, progress, quartile, skip-delay
 * and mute-delay events through the callback fields. It ends with Complete and onTimerCompleted
 * once the creative duration is reached. Call setAd before startTimer, because stopTimer clears
 * the ad. pauseTimer and resumeTimer freeze and shift the clock without losing the events already
 * fired.
 */
package com.evtavio.sdk.managers

import android.os.Handler
import android.os.Looper
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.interfaces.utility.IAMDebug

internal class AdTimer(
    private val amDebug: IAMDebug,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : Runnable {

    /**
     * Moved forward on resume, so that now minus startTime never counts time spent paused.
     */
    private var startTime: Long = 0L
    private var elapsedTimeWhenPaused: Long = 0L
    private var currentAd: InternalAudioAd? = null
    private var isRunning = false
    private var isPaused = false

    // Track which events have already been fired to avoid duplicates
    private val firedQuartiles = mutableSetOf<TrackingEvent>()

    /**
     * Each of these flags lets its delay callback fire once per run; startTimer resets them,
     * stopTimer does not.
     */
    private var skipDelayTriggered = false
    private var muteDelayTriggered = false

    var onQuartileEvent: ((TrackingEvent) -> Unit)? = null
    var onTimerCompleted: (() -> Unit)? = null
    var onCountdownUpdate: ((Long) -> Unit)? = null
    var onProgressUpdate: ((Float) -> Unit)? = null
    var onSkipDelayReached: (() -> Unit)? = null
    var onMuteDelayReached: (() -> Unit)? = null

    /**
     * Positions and quartile points are cut into 60 ms buckets, and each quartile window is 6
     * buckets wide.
     */
    private var milliSecondsDivisor: Int = 60

    private fun checkAndFireDelayEvents(currentElapsedTime: Long, ad: InternalAudioAd) {
        // Skip and mute delays are in the same milliseconds as elapsed time, e.g. a delay of 5000
        // fires on the first tick at or past 5 s.
        if (!skipDelayTriggered && currentElapsedTime >= ad.features.skip.delay) {
            skipDelayTriggered = true
            onSkipDelayReached?.invoke()
            amDebug.log("Skip delay reached: ${ad.features.skip.delay}ms")
        }

        if (!muteDelayTriggered && currentElapsedTime >= ad.features.mute.delay) {
            muteDelayTriggered = true
            onMuteDelayReached?.invoke()
            amDebug.log("Mute delay reached: ${ad.features.mute.delay}ms")
        }
    }

    private fun checkAndFireQuartileEvent(currentPosition: Long, totalDuration: Long) {

        val firstQuartile = ((totalDuration / 4) / milliSecondsDivisor)
        val midPoint = (((totalDuration / 2) / milliSecondsDivisor))
        val thirdQuartile = (((totalDuration * 3) / 4) / milliSecondsDivisor)
        // With a 30000 ms ad the first quartile is bucket 125, so it fires on any tick from 7500
        // to 7859 ms. The midpoint is bucket 250 and the third quartile bucket 375. The else-if
        // chain tests only the earliest matching window on each tick.
        val position = currentPosition / milliSecondsDivisor

        // First Quartile
        if (position in firstQuartile until (firstQuartile + 6)) {
            if (!firedQuartiles.contains(TrackingEvent.FirstQuartile)) {
                firedQuartiles.add(TrackingEvent.FirstQuartile)
                onQuartileEvent?.invoke(TrackingEvent.FirstQuartile)
            }
        }
        // Midpoint
        else if (position in midPoint until (midPoint + 6)) {
            if (!firedQuartiles.contains(TrackingEvent.Midpoint)) {
                firedQuartiles.add(TrackingEvent.Midpoint)

                onQuartileEvent?.invoke(TrackingEvent.Midpoint)
            }
        }
        // Third Quartile
        else if (position in thirdQuartile until (thirdQuartile + 6)) {
            if (!firedQuartiles.contains(TrackingEvent.ThirdQuartile)) {
                firedQuartiles.add(TrackingEvent.ThirdQuartile)

                onQuartileEvent?.invoke(TrackingEvent.ThirdQuartile)
            }
        }

        // Complete
        if (currentPosition >= totalDuration - 11
            && currentPosition != 0L
            && !firedQuartiles.contains(
                TrackingEvent.Complete
            )
        ) {
            // Complete fires once, within 11 ms of the end, or else on run()'s final tick. The non-zero check stops a very short
            // ad from completing on its first tick. run() stops at totalDuration before reaching
            // here, so only earlier ticks are seen.
            firedQuartiles.add(
                TrackingEvent.Complete
            )
            onQuartileEvent?.invoke(
                TrackingEvent.Complete
            )

        }
    }


    override fun run() {
        // A tick already queued before pause or stop does nothing when it runs.
        if (!isRunning || isPaused) return

        currentAd?.let { ad ->
            try {
                val currentElapsedTime = getCurrentElapsedTime()
                val totalDuration = ad.creative.duration

                // Check if ad should complete
                if (currentElapsedTime >= totalDuration) {
                    // Completion is checked first, so the final tick sends no progress or
                    // countdown updates, and only a Complete event not already sent.
                    if (firedQuartiles.add(TrackingEvent.Complete)) {
                        onQuartileEvent?.invoke(TrackingEvent.Complete)
                    }
                    // completeTimer stops first, which clears the ad and the fired set, and then
                    // calls onTimerCompleted.
                    completeTimer()
                    return
                }

                // Update countdown if enabled
                if (ad.features.countdown.initialValue > 0) {
                    // Stop countdown after skip delay
                    if (!skipDelayTriggered && !muteDelayTriggered) {
                        // The initial value is subtracted from elapsed milliseconds and then
                        // divided by 1000: 15000 minus 4200 is 10800, which reports 10. Updates
                        // stop once either delay has fired.
                        val countdownInitialValueSeconds = ad.features.countdown.initialValue
                        val remainingInitialSeconds =
                            ((countdownInitialValueSeconds - currentElapsedTime) / 1000).coerceAtLeast(
                                0
                            )
                        onCountdownUpdate?.invoke(remainingInitialSeconds)
                    }
                }

                // Progress stays at 0 when the progress bar has no duration
                val progressDuration = ad.features.progressBar.duration
                val progressInitialValue = ad.features.progressBar.initialValue

                var progress = 0f
                if (progressDuration > 0) {
                    // Progress counts down: with initial value 10000, duration 10000 and 2500 ms
                    // elapsed it reports 75.
                    val remainingDuration = (progressInitialValue - currentElapsedTime)
                        .coerceAtLeast(0)

                    progress = ((remainingDuration.toFloat() / progressDuration.toFloat()) * 100f)
                        .coerceIn(0f, 100f)
                }

                onProgressUpdate?.invoke(progress)

                checkAndFireQuartileEvent(currentElapsedTime, totalDuration)

                // Delay events are checked after quartiles on every tick, so a delay reached on
                // the final tick never fires, because that tick returns early.
                checkAndFireDelayEvents(currentElapsedTime, ad)

                // Schedule next update for smooth progress (every 16 ms = ~60fps)
                handler.postDelayed(this, 16)

            } catch (e: Exception) {
                // After an exception no next tick is posted, so updates stop until something posts
                // the runnable again.
                amDebug.log("Error in AdTimer run: ${e.message}")
            }
        }
    }

    private fun getCurrentElapsedTime(): Long {
        return if (isPaused) {
            // While paused, elapsed time stays frozen at the value taken by pauseTimer.
            elapsedTimeWhenPaused
        } else {
            System.currentTimeMillis() - startTime
        }
    }

    private fun completeTimer() {
        try {
            stopTimer()
            onTimerCompleted?.invoke()
            amDebug.log("AdTimer completed")
        } catch (e: Exception) {
            amDebug.log("Error completing AdTimer: ${e.message}")
        }
    }

    /**
     * Needed before each startTimer; while no ad is set, run does nothing.
     */
    fun setAd(ad: InternalAudioAd) {
        currentAd = ad
    }

    fun startTimer() {
        try {
            // Resets all per-run state, so a restart fires every quartile and delay event again.
            startTime = System.currentTimeMillis()
            elapsedTimeWhenPaused = 0L
            isRunning = true
            isPaused = false
            firedQuartiles.clear()
            skipDelayTriggered = false
            muteDelayTriggered = false

            // Start the timer
            handler.post(this)

            amDebug.log("AdTimer started for ad: ${currentAd?.id}")
        } catch (e: Exception) {
            amDebug.log("Error starting AdTimer: ${e.message}")
        }
    }

    fun pauseTimer() {
        if (isRunning && !isPaused) {
            // Read before isPaused is set, since afterwards getCurrentElapsedTime would return the
            // old frozen value.
            elapsedTimeWhenPaused = getCurrentElapsedTime()
            isPaused = true
            handler.removeCallbacks(this)
            amDebug.log("AdTimer paused")
        }
    }

    fun resumeTimer() {
        if (isRunning && isPaused) {
            // Paused at 4000 ms elapsed and resumed at time T gives startTime of T minus 4000, so
            // the next tick resumes at 4000 ms.
            startTime = System.currentTimeMillis() - elapsedTimeWhenPaused
            isPaused = false
            handler.post(this)
            amDebug.log("AdTimer resumed")
        }
    }

    fun stopTimer() {
        try {
            isRunning = false
            isPaused = false
            handler.removeCallbacks(this)
            currentAd = null
            firedQuartiles.clear()
            amDebug.log("AdTimer stopped")
        } catch (e: Exception) {
            amDebug.log("Error stopping AdTimer: ${e.message}")
        }
    }

    fun cleanup() {
        try {
            stopTimer()
        } catch (e: Exception) {
            amDebug.log("Error during AdTimer cleanup: ${e.message}")
        }
    }
}
