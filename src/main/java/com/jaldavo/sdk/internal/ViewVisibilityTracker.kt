/*
 * Reports when a view becomes visible and when it stops being visible, calling the listener's
 * onStart and onStop on each change. bindView stores a weak reference and registers a pre-draw
 * listener. The first pre-draw removes that listener and starts a main-thread coroutine that
 * rechecks the view every 100 ms through the ordered filter list, flipping the shared visible
 * flag. stop, whether called directly, from destroy or once the view has been collected, cancels
 * the loop and resets all flags so that bindView can start again.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ViewVisibilityTracker(
    visibilityParams: VisibilityParams,
    private val visibilityTrackerListener: LifecycleListener2,
) : ViewLifecycleHandler {
    private var viewRef: WeakReference<View>? = null
    private val logger = TaggedLogger("VisibilityTracker")
    private val lock = Any()
    private val preDrawListener = PreDrawListener()
    private val tracking = AtomicBoolean(false)
    private val preDrawScheduled = AtomicBoolean(false)
    private val visible = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Filters run in this order, and the first rejection wins: full on-screen size and alpha, then
     * window focus unless ignored, then the parent view, then siblings unless ignored.
     */
    private val checks = mutableListOf<ViewFilter>().apply {
        add(
            ViewPercentCheck(
                strict = true,
                targetPercentX = 1.0f,
                targetPercentY = 1.0f,
                targetPercentAlpha = 1.0f,
            )
        )
        if (!visibilityParams.ignoreWindowFocus) {
            add(WindowFocusCheck(listOf(WindowFocusCheck.State.HAS_WINDOW_FOCUS)))
        }
        add(ParentViewCheck(ParentViewCheck.Mode.PARENT_VIEW, visibilityParams.parentView))
        if (!visibilityParams.ignoreSiblings) {
            add(SiblingsCheck(SiblingsCheck.Mode.VIEW_SIBLINGS, visibilityParams.parentView))
        }
    }

    override fun bindView(view: View) {
        // A second bindView while tracking is active is ignored, so the first view stays tracked
        // until stop.
        if (!tracking.compareAndSet(false, true)) {
            return
        }
        synchronized(lock) {
            logger.logInfo { "Start tracking - $view" }
            viewRef = WeakReference(view)
            ViewTreeObserverHelper.addPreDrawListener(view, preDrawListener)
        }
    }

    /**
     * stop runs before the reference is cleared so that it can still reach the view and unregister
     * the listener.
     */
    override fun destroy() {
        stop()
        viewRef?.clear()
        viewRef = null
    }

    override fun stop() {
        synchronized(lock) {
            tracking.set(false)
            getTrackedView()?.let { view ->
                logger.logInfo { "Stop tracking - $view" }
                ViewTreeObserverHelper.removePreDrawListener(view, preDrawListener)
            }
            cancelScope()
            preDrawScheduled.set(false)
            visible.set(false)
        }
    }

    private fun passesVisibilityChecks(view: View): Boolean {
        for (check in checks) {
            try {
                // A check that throws is skipped rather than counted as a rejection.
                if (!check.accept(view)) {
                    return false
                }
            } catch (e: Throwable) {
            }
        }
        return true
    }

    private fun getTrackedView(): View? = viewRef?.get()

    private fun onBecomeVisible() {
        // Only a change from false to true notifies, so repeated visible results call onStart
        // once.
        if (!visible.compareAndSet(false, true)) {
            return
        }
        visibilityTrackerListener.onStart()
    }

    private fun onBecomeHidden() {
        if (!visible.compareAndSet(true, false)) {
            return
        }
        visibilityTrackerListener.onStop()
    }

    /**
     * The listener is removed on the first pre-draw, so after that the polling loop drives the
     * checks, not further draws.
     */
    private fun processOnPreDraw() {
        getTrackedView()?.let { view ->
            ViewTreeObserverHelper.removePreDrawListener(view, preDrawListener)
        }
        // While tracking, only the first pre-draw since the last stop starts a loop. When not
        // tracking, the loop still launches but exits at once.
        if (tracking.get() && !preDrawScheduled.compareAndSet(false, true)) {
            return
        }
        cancelScope()
        scope.launch(Dispatchers.Main.immediate) {
            // Re-check the view every 100 ms while tracking stays active
            while (tracking.get() && preDrawScheduled.get()) {
                // The delay comes first, so the first check runs 100 ms after the pre-draw.
                delay(100)
                try {
                    val view = getTrackedView()
                    if (view == null) {
                        this@ViewVisibilityTracker.stop()
                        return@launch
                    }
                    if (passesVisibilityChecks(view)) {
                        onBecomeVisible()
                    } else {
                        onBecomeHidden()
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun cancelScope() {
        scope.coroutineContext.cancelChildren()
    }

    companion object {}

    private inner class PreDrawListener : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            processOnPreDraw()
            // Returning true lets the pending draw go ahead.
            return true
        }
    }
}
