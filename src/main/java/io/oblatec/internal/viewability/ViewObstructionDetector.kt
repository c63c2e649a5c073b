package io.oblatec.internal.viewability

import android.view.View

/**
 * Detects whether a view is visually obstructed by other views in the same window hierarchy.
 *
 * This detector uses grid-based point sampling to identify overlapping touchable views and calculates
 * the percentage of the view that is obstructed. A view is considered obstructed if the coverage exceeds
 * the configured threshold.
 */
internal interface ViewObstructionDetector {
    /**
     * Checks whether the given [view] is visually obstructed by other views in the same window.
     *
     * The detection is based on hit-testing at various points within the view's bounds and comparing the
     * view that would receive the touch with the target view. If obstructing views cover more than
     * (1 - requiredVisibility) of the area, the view is considered obstructed.
     *
     * @param [view] The child view to test.
     * @return True if the obstruction ratio exceeds the allowed threshold.
     */
    fun isObstructed(view: View): Boolean
}
