package io.oblatec.internal.viewability

import android.view.View
import io.oblatec.internal.ads.DisplayBannerTrackingData
import kotlinx.coroutines.CoroutineScope

/**
 * Factory for creating [ViewabilityTimer] instances.
 *
 * @see ViewabilityTimer.ViewabilityTimerImpl
 */
internal interface ViewabilityTrackerFactory {
    /**
     * Creates a new [ViewabilityTimer] instance.
     *
     * @param view The view to track for visibility
     * @param listener Callback for visibility state changes
     * @param scope Coroutine scope for timer operations
     * @param trackingData Tracking configuration for the banner
     * @return A new configured [ViewabilityTimer] instance
     */
    fun create(
        view: View,
        listener: ViewabilityTimer.ViewableListener,
        scope: CoroutineScope,
        trackingData: DisplayBannerTrackingData
    ): ViewabilityTimer

    /**
     * Default implementation that creates standard [ViewabilityTimer.ViewabilityTimerImpl] instances.
     */
    class DefaultViewabilityTrackerFactory : ViewabilityTrackerFactory {
        /**
         * Each call returns a new timer; nothing is cached, so one timer is never shared between
         * two views.
         */
        override fun create(
            view: View,
            listener: ViewabilityTimer.ViewableListener,
            scope: CoroutineScope,
            trackingData: DisplayBannerTrackingData
        ): ViewabilityTimer {
            // Arguments pass through unchanged, so the timer tracks exactly the view, listener,
            // scope and tracking data given here.
            return ViewabilityTimer.ViewabilityTimerImpl(view, listener, scope, trackingData)
        }
    }
}
