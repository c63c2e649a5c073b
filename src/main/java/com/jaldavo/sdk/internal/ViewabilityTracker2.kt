/*
 * Tracks whether a view meets a list of viewability rules, with one checker per rule.
 * startTracking holds the view weakly and hooks a pre-draw listener; on the first pre-draw after a
 * start, every still-pending checker is asked to check the view. Checkers report through an inner
 * callback: an action removes that checker from the pending list and is forwarded to the listener,
 * while an error is forwarded only while its checker is still pending. stop unhooks the listener
 * and resets the dispatch flag, and destroy also drops the view and destroys every checker.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import viewability.tracker.ActionEvent
import viewability.tracker.ViewabilityRuleList

internal class ViewabilityTracker2(
    viewabilityTrackerParams: ViewabilityRuleList,
    private val viewabilityTrackerListener: ViewabilityEventListener
) : ViewabilityTracker {

    private val logger = TaggedLogger("ViewabilityTracker")

    private val lock = Any()

    private val checkers: List<ViewabilityChecker> = viewabilityTrackerParams.viewabilityRules.map {
        RuleViewabilityChecker(it, ViewabilityCheckerListener())
    }
    private val preDrawListener = PreDrawListener()

    private var viewRef: WeakReference<View>? = null

    /**
     * Set once any accepted action arrives; nothing in this class resets it.
     */
    @Volatile
    private var actionAccepted = false

    private val started = AtomicBoolean(false)
    private val dispatched = AtomicBoolean(false)
    /**
     * Checkers that have not yet reported an action; once it is empty, startTracking does nothing.
     */
    private val pendingCheckers = CopyOnWriteArrayList(checkers)

    private val view: View?
        get() = viewRef?.get()

    private fun reportError(checker: ViewabilityChecker, actionEvent: ActionEvent, error: ErrorInfo2) {
        // Errors from checkers that already reported an action are dropped.
        if (pendingCheckers.contains(checker).not()) return

        viewabilityTrackerListener.onViewabilityError(actionEvent, error)
    }

    private fun removeChecker(checker: ViewabilityChecker, actionEvent: ActionEvent) {
        if (pendingCheckers.contains(checker).not()) return

        if (actionEvent.isAccepted) {
            actionAccepted = true
        }
        pendingCheckers.remove(checker)
        viewabilityTrackerListener.onViewabilityAction(actionEvent)
    }

    private fun checkViewability(delay: Long) {
        // Only the first pre-draw after each start dispatches; later frames are ignored until stop
        // clears the flag.
        if (dispatched.compareAndSet(false, true)) {
            // If the view has already been garbage collected, tracking stops instead of checking.
            val view = view ?: run {
                stop()
                return
            }
            pendingCheckers.forEach { checker ->
                checker.checkViewability(view, delay)
            }
        }
    }

    override fun startTracking(view: View) {
        if (pendingCheckers.isEmpty()) return

        // While already started, a second call is ignored and the new view is not adopted.
        if (started.compareAndSet(false, true)) synchronized(lock) {
            logger.d { "Start tracking - $view" }
            viewRef = WeakReference(view)
            ViewTreeObserverHelper.addOnPreDrawListener(view, preDrawListener)
        }
    }

    override fun destroy() {
        stop()
        viewRef?.clear()
        viewRef = null
        checkers.forEach { it.destroy() }
    }

    override fun stop() {
        // Uses the same lock as startTracking so adding and removing the pre-draw listener cannot
        // interleave.
        synchronized(lock) {
            started.set(false)
            view?.let { view ->
                logger.d { "Stop tracking - $view" }
                ViewTreeObserverHelper.removeOnPreDrawListener(view, preDrawListener)
            }
            checkers.forEach { it.stop() }
            dispatched.set(false)
        }
    }

    private inner class PreDrawListener : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            checkViewability(0L)
            // Returning true lets the draw go ahead.
            return true
        }
    }

    private inner class ViewabilityCheckerListener : ViewabilityCheckerCallback {

        override fun onError(viewabilityChecker: ViewabilityChecker, actionEvent: ActionEvent, error: ErrorInfo2) {
            reportError(viewabilityChecker, actionEvent, error)
        }

        override fun onAction(viewabilityChecker: ViewabilityChecker, actionEvent: ActionEvent) {
            removeChecker(viewabilityChecker, actionEvent)
        }
    }
}
