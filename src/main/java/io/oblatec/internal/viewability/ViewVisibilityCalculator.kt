package io.oblatec.internal.viewability

import android.graphics.Rect
import android.view.View

/**
 * Interface for calculating view visibility ratio.
 * Implementations provide different strategies for determining how much of a view is visible.
 */
internal interface ViewVisibilityCalculator {
    /**
     * Calculates the visibility ratio of a view.
     *
     * @param view The view to calculate visibility for
     * @return A value between 0.0 (not visible) and 1.0 (fully visible)
     */
    fun visibleRatio(view: View): Float

    /**
     * Default implementation that calculates view visibility based on screen bounds.
     */
    class DefaultViewVisibilityCalculator : ViewVisibilityCalculator {
        /** Reusable Rect instance to avoid allocation per call. */
        private val visibleRect = Rect()

        override fun visibleRatio(view: View): Float {
            // isShown also checks ancestors, so a view inside a hidden parent counts as 0 even if
            // its bounds lie on screen.
            if (!view.isShown) {
                return 0f
            }

            val totalArea = view.width * view.height
            // Guards the division below; a view not yet laid out has zero width or height.
            if (totalArea == 0) {
                return 0f
            }

            // Example: a 100x50 view with 100x20 on screen gives 2000 / 5000 = 0.4.
            val visibleArea = if (view.getGlobalVisibleRect(visibleRect)) {
                visibleRect.width() * visibleRect.height()
            } else {
                0
            }

            return (visibleArea.toFloat() / totalArea.toFloat()).coerceIn(0f, 1f)
        }
    }
}
