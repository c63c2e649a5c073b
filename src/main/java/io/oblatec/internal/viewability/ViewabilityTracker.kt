package io.oblatec.internal.viewability

import android.os.SystemClock
import android.view.View
import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.sdk.OblatecSDK
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A tracker that implements viewability measurement.
 *
 * - View must be ≥50% visible on screen
 * - Must meet threshold for at least 1000ms (1 second)
 */
interface ViewabilityTracker {
    /**
     * Starts tracking the view's viewability status.
     * tracker runs until viewability is achieved or [stop] is called.
     */
    fun start()

    /**
     * Stops tracking and cancels any active viewability check coroutine.
     */
    fun stop()

    /**
     * Pauses the viewability tracking timer.
     * The timer will stop counting visible time until [resume] is called.
     */
    fun pause()

    /**
     * Resumes the viewability tracking timer if it was paused.
     * The timer continues from where it left off.
     */
    fun resume()

    /**
     * Listener interface to be notified when the view becomes viewable.
     */
    fun interface ViewableListener {
        /**
         * Callback triggered when the view meets viewability criteria.
         */
        fun onViewable(trackingData: DisplayBannerTrackingData)
    }

    /**
     * Default implementation of [ViewabilityTracker] that checks viewability every 1000ms.
     *
     * @property [view] The view to monitor (typically the child that should be visible to the user).
     * @property [listener] Listener to invoke when viewable.
     * @property [coroutineScope] Scope in which the coroutine runs.
     * @property [visibilityCalculator] Component responsible for calculating view coverage.
     * @property [requiredRatio] Minimum area percentage (0–1).
     * @property [requiredMillis] Minimum continuous time (ms) the view must be visible.
     *@property [obstructionDetector] Checks if view is occluded by other views.
     */
    class Base(
        private val view: View,
        private val listener: ViewableListener,
        private val coroutineScope: CoroutineScope,
        private val trackingData: DisplayBannerTrackingData,
        private val visibilityCalculator: ViewVisibilityCalculator = ViewVisibilityCalculator.DefaultViewVisibilityCalculator(),
        private val requiredRatio: Float = 0.5f,
        private val requiredMillis: Long = 1000L,
        private val obstructionDetector: ViewObstructionDetector =
            DefaultViewObstructionDetector(1f - requiredRatio)
    ) : ViewabilityTracker {
        private val timerJob = AtomicReference<Job?>(null)
        private val paused = AtomicBoolean(false)
        private val elapsedVisibleMillis = AtomicLong(0L)
        private val lock = Any()

        override fun start() {
            synchronized(lock) {
                // A second start while a job exists is ignored. After stop, timerJob is null, so
                // start launches a fresh loop.
                if (timerJob.get() != null) return // Already running

                val newJob = coroutineScope.launch(OblatecSDK.OBLATEC_MAIN_THREAD_DISPATCHER) {
                    // The loop resumes from elapsedVisibleMillis, which stop resets to 0.
                    var visibleFor = elapsedVisibleMillis.get()
                    var lastCheckTime = SystemClock.elapsedRealtime()

                    while (isActive) {
                        // Visibility is sampled only at each tick, and the whole measured interval
                        // is credited. With the defaults, one visible check about 1000ms after
                        // start is enough to fire. A late tick credits its real delta, for example
                        // 1050ms.
                        delay(1000)

                        if (paused.get()) {
                            // Do not accumulate time if paused
                            lastCheckTime = SystemClock.elapsedRealtime()
                            continue
                        }

                        val now = SystemClock.elapsedRealtime()
                        val delta = now - lastCheckTime
                        lastCheckTime = now

                        val isVisibleNow = isViewableNow()

                        visibleFor = if (isVisibleNow) {
                            visibleFor + delta
                        } else {
                            // Any tick that is not viewable resets the count, because the visible
                            // time must be continuous.
                            0L
                        }

                        elapsedVisibleMillis.set(visibleFor)

                        if (visibleFor >= requiredMillis) {
                            // The listener runs on the main dispatcher before stop. stop cancels
                            // this same job, resets the elapsed time and clears timerJob, so a
                            // later start measures from zero.
                            listener.onViewable(trackingData)
                            stop()
                            break
                        }
                    }
                }
                timerJob.set(newJob)
            }
        }

        override fun stop() {
            synchronized(lock) {
                timerJob.get()?.cancel()
                timerJob.set(null)
                // Clearing paused here means a tracker restarted after stop begins unpaused.
                paused.set(false)
                elapsedVisibleMillis.set(0L)
            }
        }

        override fun pause() {
            paused.set(true)
        }

        override fun resume() {
            paused.set(false)
        }

        /**
         * Checks whether the view currently meets both visibility ratio and obstruction criteria.
         */
        private fun isViewableNow(): Boolean {
            val ratio = visibilityCalculator.visibleRatio(view)
            // The obstruction check runs only once the ratio passes. The default detector allows
            // an obstruction ratio of 1 - requiredRatio, so with 0.5 visible required, more than
            // half of the samples obstructed fails.
            return ratio >= requiredRatio && !obstructionDetector.isObstructed(view)
        }
    }
}
