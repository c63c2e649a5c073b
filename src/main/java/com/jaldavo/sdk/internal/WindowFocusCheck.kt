/*
 * Filters views by the requested states. When HAS_WINDOW_FOCUS is listed, a view whose window
 * lacks focus is logged as an error and rejected.
 */
package com.jaldavo.sdk.internal

import android.view.View

internal class WindowFocusCheck(
    private val states: List<State>
) : ViewFilter {
    enum class State {
        HAS_WINDOW_FOCUS,
    }

    companion object {
        private val logger = TaggedLogger("LifecycleMetric")
    }

    /**
     * With an empty states list, every view is accepted.
     */
    override fun accept(view: View): Boolean {
        // Check view is in focus
        if (State.HAS_WINDOW_FOCUS in states && !view.hasWindowFocus()) {
            logError(logger) {
                "Check failed: view window focus (false), must be true - $view"
            }
            return false
        }
        return true
    }
}
