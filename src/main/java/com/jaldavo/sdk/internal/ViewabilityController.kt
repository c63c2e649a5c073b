/*
 * Combines an optional rule-based viewability tracker with a view visibility tracker and turns
 * their events into started, viewable-changed, action and error callbacks on one listener. Both
 * trackers report back through inner forwarder classes, so every event passes through this
 * controller's methods before reaching the listener. Tracking starts at most once: with rule-based
 * tracking, only when an action counts as viewable, and without it, when the view is first shown.
 * Viewable changes are reported only after tracking has started, and only when the value actually
 * flips. Callers bind a view with trackView, then use stopTracking or destroy when done.
 */
package com.jaldavo.sdk.internal

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import viewability.tracker.ActionEvent
import viewability.tracker.ViewabilityRuleList

class ViewabilityController(
    viewabilityTracker: ViewabilityRuleList?,
    visibilityParams: VisibilityParams,
    viewabilityHandlerListener: ViewabilityListener
) {
    private val listener: ViewabilityListener = viewabilityHandlerListener
    private val viewabilityTracker: ViewabilityTracker?
    private val visibilityTracker: ViewLifecycleHandler
    /**
     * Becomes true at most once and is never reset here, so onStarted fires a single time per
     * controller.
     */
    private val started = AtomicBoolean(false)
    private val viewable = AtomicBoolean(false)
    /**
     * Routes tracker errors and actions back into this controller so start and viewable logic runs
     * before the listener sees them.
     */
    inner class ViewabilityEventForwarder : ViewabilityEventListener {
        override fun onError(imp: ActionEvent, error: ErrorInfo2) {
            onTrackerError(imp, error)
        }

        override fun onAction(action: ActionEvent) {
            handleAction(action)
        }
    }
    inner class VisibilityEventForwarder : LifecycleListener2 {
        override fun onHidden() {
            updateViewable(false)
        }

        override fun onShown() {
            onVisible()
        }
    }
    init {
        // Without a rule list there is no viewability tracker, and visibility alone decides when
        // tracking starts.
        this.viewabilityTracker = viewabilityTracker?.let {
            ViewabilityTracker2(it, ViewabilityEventForwarder())
        }
        this.visibilityTracker = ViewVisibilityTracker(visibilityParams, VisibilityEventForwarder())
    }
    fun destroy() {
        viewabilityTracker?.destroy()
        visibilityTracker.destroy()
    }
    fun isStarted(): Boolean {
        return started.get()
    }
    fun isViewable(): Boolean {
        return viewable.get()
    }
    fun onTrackerError(imp: ActionEvent, error: ErrorInfo2) {
        listener.onError(imp, error)
    }
    fun updateViewable(viewable: Boolean) {
        if (!isStarted()) return

        // The swap only succeeds on a real change: if viewable is already true,
        // compareAndSet(false, true) fails, so the listener is not notified a second time.
        if (this.viewable.compareAndSet(!viewable, viewable)) {
            listener.onViewabilityChanged(viewable)
        }
    }
    fun dispatchAction(action: ActionEvent) {
        listener.onAction(action)
    }
    fun start() {
        // A second call sees started already true, so the swap fails and the method returns
        // without notifying again.
        if (!started.compareAndSet(false, true)) return
        listener.onStarted()
    }
    fun onVisible() {
        // With a viewability tracker present, being shown only updates viewability, and it is
        // ignored until a viewable action has started tracking.
        if (viewabilityTracker == null) start()
        updateViewable(true)
    }
    fun handleAction(action: ActionEvent) {
        dispatchAction(action)
        if (action.isViewable()) {
            start()
            updateViewable(true)
        }
    }
    fun trackView(view: View) {
        viewabilityTracker?.trackView(view)
        visibilityTracker.bindView(view)
    }
    fun stopTracking() {
        viewabilityTracker?.stop()
        visibilityTracker.stop()
        // Resets viewable directly without notifying the listener, and leaves started true.
        viewable.set(false)
    }
}
