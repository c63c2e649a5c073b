package io.oblatec.internal.viewability

import android.view.View
import io.oblatec.internal.ads.DisplayBannerTrackingData
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks the viewability of a view using a defined visibility threshold and time duration.
 *
 * Internally uses a [ViewabilityTracker] to determine when the view is considered 'viewable' based on the following criteria:
 * - The view is at least 50% visible.
 * - The view maintains this visibility continuously for at least 1 second.
 *
 * When viewability criteria are met, triggers the provided [ViewabilityTracker.ViewableListener] callback.
 */
internal interface ViewabilityTrackerManager {
    /**
     * Initializes the internal ViewabilityTracker with the given parameters but does not start tracking.
     *
     * This allows preparing the tracker ahead of time, so it can be started later.
     *
     * @param [view] The view to be monitored for viewability.
     * @param [listener] Callback triggered when the view is deemed viewable.
     * @param [scope] The scope in which the internal tracker coroutine runs.
     * @param [trackingData] The tracking data to be passed when the view is considered viewable.
     */
    fun prepareTracking(
        view: View,
        listener: ViewabilityTracker.ViewableListener,
        scope: CoroutineScope,
        trackingData: DisplayBannerTrackingData
    )

    /**
     * Starts the viewability tracking if the tracker has been prepared using [prepareTracking].
     *
     * If tracking has already been started, this method has no effect.
     */
    fun startSession()

    /**
     * Checks whether the tracker is currently active and monitoring the view's visibility.
     *
     * @return True if the tracker is running, false otherwise.
     */
    fun isTracking(): Boolean

    /**
     * Stops tracking the view's viewability and cancels any active coroutines.
     */
    fun stopTracking()

    /**
     * Pauses tracking, temporarily halting the viewability monitoring without stopping it,
     * preserving internal state.
     */
    fun pauseTracking()

    /**
     * Resumes tracking if it was previously paused.
     * Continues from the saved state.
     */
    fun resumeTracking()

    /**
     * Checks if viewability has been triggered (regardless of resume/pause state).
     *
     * @return True if viewability has been triggered at any point, false otherwise.
     */
    fun isViewabilityTriggered(): Boolean

    /**
     * Default implementation of [ViewabilityTrackerManager] that manages a single [ViewabilityTracker] instance,
     * ensuring only one tracker runs at a time per view.
     *
     * Prevents multiple trackers from running concurrently, which would occur if [prepareTracking] were called multiple times.
     *
     * Keeps the viewability triggered state after the first trigger until tracking is prepared again.
     *
     * @param [viewabilityTrackerFactory] Factory to create [ViewabilityTracker] instances.
     */
    class DefaultViewabilityTracker(
        private val viewabilityTrackerFactory: ViewabilityTrackerFactory
    ) : ViewabilityTrackerManager {
        private val trackerRef = AtomicReference<ViewabilityTracker?>(null)
        private val viewabilityTriggered = AtomicBoolean(false)

        // Lock object for ensuring atomic tracker replacement
        private val lock = Any()

        override fun prepareTracking(
            view: View, listener: ViewabilityTracker.ViewableListener, scope: CoroutineScope, trackingData: DisplayBannerTrackingData
        ) {
            // The lock serializes prepare, start and stop. startSession therefore never acts on a
            // tracker that is half replaced, and the old tracker is stopped before the new one
            // exists.
            synchronized(lock) {
                // Always stop and clear any existing tracker first
                stopCurrentTracker()

                //reset triggered status
                viewabilityTriggered.set(false)
                // Create a wrapped listener to track triggered status
                val wrappedListener = object : ViewabilityTracker.ViewableListener {
                    // The flag is set before delegating, so isViewabilityTriggered already returns
                    // true inside the caller's callback.
                    override fun onViewable(trackingData: DisplayBannerTrackingData) {
                        viewabilityTriggered.set(true)
                        listener.onViewable(trackingData) // Delegate to original listener
                    }
                }

                // The new tracker is created idle. Nothing runs until startSession.
                val tracker = viewabilityTrackerFactory.create(view, wrappedListener, scope, trackingData)
                trackerRef.set(tracker) // Atomically replace reference
            }
        }

        override fun startSession() {
            synchronized(lock) {
                // This is a no-op when nothing is prepared or after stopTracking. Repeated calls
                // are ignored by the tracker while its job exists.
                trackerRef.get()?.start()
            }
        }

        override fun isTracking(): Boolean {
            // This reports whether a tracker is held. It is true right after prepareTracking,
            // before startSession, and stays true until stopTracking.
            return trackerRef.get() != null
        }

        override fun stopTracking() {
            synchronized(lock) {
                stopCurrentTracker()
            }
        }

        /**
         * Without the lock, this acts on whichever tracker is current at that moment. When there
         * is none, it does nothing.
         */
        override fun pauseTracking() {
            // NOT synchronized.
            trackerRef.get()?.pause()
        }

        override fun resumeTracking() {
            // NOT synchronized.
            trackerRef.get()?.resume()
        }

        /**
         * Checks if viewability has been triggered (even if paused later).
         */
        override fun isViewabilityTriggered(): Boolean {
            // The flag survives stopTracking. Only prepareTracking resets it.
            return viewabilityTriggered.get()
        }

        private fun stopCurrentTracker() {
            // The tracker is detached before it is stopped, so the same tracker is never stopped
            // twice from here.
            trackerRef.getAndSet(null)?.stop()
        }
    }
}
