package io.oblatec.internal.viewability

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import io.oblatec.internal.rewardpopup.RootViewInspector
import io.oblatec.internal.ui.CoverageCalculator

/**
 * Default implementation of [ViewObstructionDetector] using grid-based sampling and ViewGroup traversal.
 *
 * This detector checks if a view is physically attached to the window and visible on screen. It samples points
 * across the view's bounds (based on [density]) and uses a recursive ViewGroup traversal to find which view
 * actually receives the touch at each point. It then determines obstruction based on whether a different view
 * intercepts the touch.
 *
 * If more than [maxObstructionRatio] of the sampled points are obstructed, the view is considered obstructed.
 *
 * @param [maxObstructionRatio] Maximum allowed obstruction ratio (0.0 to 1.0).
 * @param [density] Sampling density (see [ObstructionDensity]).
 */
internal class DefaultViewObstructionDetector(
    private val maxObstructionRatio: Float = 0.5f,
    private val density: ObstructionDensity = ObstructionDensity.ENHANCED,
) : ViewObstructionDetector {

    /**
     * Not being able to measure the view counts as obstructed: a detached view, one with no
     * on-screen area, or one with a zero-size visible rect returns true.
     */
    override fun isObstructed(view: View): Boolean {
        if (!ViewCompat.isAttachedToWindow(view)) return true

        val viewRect = Rect()
        if (!view.getGlobalVisibleRect(viewRect)) return true
        if (viewRect.width() <= 0 || viewRect.height() <= 0) return true

        // Check if view is within coordinates of another window from existing roots.
        // When no root view names are available, only the view hierarchy check below runs.
        val rootViewNames = try {
            // Root lookup is best-effort. Any Throwable gives an empty array, and then only the
            // in-window hit test runs.
            RootViewInspector.getRootViewNames()
        } catch (_: Throwable) {
            emptyArray()
        }

        if (rootViewNames.isEmpty().not()) {
            val rootViews = rootViewNames
                .mapNotNull { windowString ->
                    try {
                        RootViewInspector.getRootView(windowString)
                    } catch (_: Throwable) {
                        null
                    }
                }
                .filterNotNull()

            // Roots sharing the view's window token belong to its own window. Only other windows
            // are checked for coverage.
            val otherWindowRootViews = rootViews.filter { it.windowToken != view.windowToken }
            if (otherWindowRootViews.isNotEmpty()) {
                // Checks whether view is within coordinates of another window in visibility ratio max.
                val overlappingRootViews: Float? = otherWindowRootViews
                    .map { CoverageCalculator.getCoveragePercentage(view, it) }
                    .maxOfOrNull { it }
                // Coverage is a percentage, so it is divided by 100 before comparing. Only the
                // largest single overlap counts; overlaps are not summed. For example, 60% gives
                // 0.6 > 0.5, which is obstructed.
                if ((overlappingRootViews ?: 0f) / 100 > maxObstructionRatio) return true
            }
        }

        // A root that is not a ViewGroup has nothing to hit-test, so the view counts as not
        // obstructed.
        val parentView = view.rootView as? ViewGroup ?: return false
        val points = sampleGridPoints(viewRect, density)

        // A point counts as obstructed unless it hits the view's own hierarchy or a transparent clickthrough view
        val obstructedPoints = points.count { point ->
            val topView = findTopViewAt(parentView, point.x, point.y)
            // A hit on an ancestor of the view counts as the view itself. So does a hit on a
            // descendant. An example is the root, when no child contains the point.
            val isSelf = topView?.let { isViewInHierarchy(it, view) } == true

            if (isSelf) {
                false
            } else {
                // A null hit, meaning no visible rect contains the point, counts as obstructed.
                if (topView != null && isTransparentClickthroughView(topView)) {
                    false
                } else {
                    true
                }
            }
        }
        // points.size is never 0 because every density adds at least the center. The comparison is
        // strict. With ENHANCED (13 points), 7 obstructed gives 0.54 > 0.5, which is true, while 6
        // gives 0.46, which is false.
        return (obstructedPoints.toFloat() / points.size) > maxObstructionRatio
    }

    /**
     * Determines if a view is transparent and clickthrough-only.
     * This is used to exclude such views from obstruction checks.
     *
     * A view is considered transparent clickthrough if:
     * 1. Its alpha is 0 (fully transparent)
     * 2. OR it is not clickable AND its background is null/transparent
     *
     * @param view The view to check
     * @return true if the view should be excluded from obstruction detection
     */
    internal fun isTransparentClickthroughView(view: View): Boolean {
        // First check: alpha is 0 (fully transparent)
        if (view.alpha == 0f) return true

        // Second check: not clickable and no visual content
        val isNotClickable = !view.isClickable && !view.isLongClickable && !view.hasOnClickListeners()
        // A clickable or long-clickable view always counts as an obstruction unless its alpha is
        // 0, whatever its background.
        if (!isNotClickable) return false

        val background = view.background
        val hasNoVisibleBackground = background == null || background.alpha == 0

        // Additional check for ViewGroup containers with no content
        val isEmptyContainer = view is ViewGroup && hasNoVisibleBackground && view.childCount == 0
        if (isEmptyContainer) return true

        return hasNoVisibleBackground
    }

    /**
     * Recursively finds the deepest topmost view at the given point, starting from the root [viewGroup].
     *
     * Traverses children in reverse Z-order, prioritizing visible and containing views.
     *
     * @param [viewGroup] The root container to traverse.
     * @param [x] Global X coordinate.
     * @param [y] Global Y coordinate.
     * @return The deepest visible view at the point, or null.
     */
    private fun findTopViewAt(viewGroup: ViewGroup, x: Int, y: Int): View? {
        // Children are scanned last to first because later children draw on top. The first one
        // containing the point wins, and groups are searched down to the deepest match.
        for (i in viewGroup.childCount - 1 downTo 0) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue

            val rect = Rect()
            child.getGlobalVisibleRect(rect)

            if (rect.contains(x, y)) {
                if (child is ViewGroup) {
                    val deeper = findTopViewAt(child, x, y)
                    if (deeper != null) return deeper
                }
                // A matching group with no matching child is itself the hit.
                return child
            }
        }

        // If no child matched, check if the ViewGroup itself contains the point
        val groupRect = Rect()
        viewGroup.getGlobalVisibleRect(groupRect)
        return if (groupRect.contains(x, y)) viewGroup else null
    }

    /**
     * Checks whether the [hitView] is the same as [targetView], or contains it (or vice versa).
     *
     * This helps determine if a hit view belongs to the content of the target view hierarchy.
     *
     * @param [hitView] View touched at a point.
     * @param [targetView] View being measured for obstruction.
     * @return True if both share a hierarchy.
     */
    private fun isViewInHierarchy(hitView: View, targetView: View): Boolean {
        if (hitView == targetView) return true

        // Check if targetView is a descendant of hitView
        var current: View? = targetView
        while (current != null) {
            // The walk ends at the root, whose parent is not a View.
            current = current.parent as? View
            if (current == hitView) return true
        }

        // Check if hitView is a descendant of targetView
        current = hitView
        while (current != null) {
            current = current.parent as? View
            if (current == targetView) return true
        }

        return false
    }

    /**
     * Generates sample points in a grid across the view's bounds based on the requested [density].
     *
     * @param [viewRect] The view's global rectangle.
     * @param [density] Grid density type.
     * @return List of grid points to sample.
     */
    private fun sampleGridPoints(viewRect: Rect, density: ObstructionDensity): List<Point> {
        val points = mutableListOf<Point>()
        // The margin keeps edge samples inside the view rather than on a neighbour's border. Rect
        // right and bottom are exclusive. For a rect from 0 to 100, the edge samples are at 5 and
        // 95. Views under 10px wide have their edge samples crossing.
        val margin = 5 // 5 pixel margin from edges
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        val leftX = viewRect.left + margin
        val rightX = viewRect.right - margin
        val topY = viewRect.top + margin
        val bottomY = viewRect.bottom - margin

        // Point counts: LOW 1, MEDIUM 5, HIGH 9, ENHANCED 13.
        when (density) {
            ObstructionDensity.LOW -> points.add(Point(centerX, centerY))

            ObstructionDensity.MEDIUM -> {
                points.add(Point(centerX, centerY)) // center
                points.add(Point(leftX, topY)) // top-left
                points.add(Point(rightX, topY)) // top-right
                points.add(Point(leftX, bottomY)) // bottom-left
                points.add(Point(rightX, bottomY)) // bottom-right
            }

            ObstructionDensity.HIGH -> {
                points.add(Point(centerX, centerY)) // center
                points.add(Point(leftX, topY)) // top-left
                points.add(Point(rightX, topY)) // top-right
                points.add(Point(leftX, bottomY)) // bottom-left
                points.add(Point(rightX, bottomY)) // bottom-right
                points.add(Point(centerX, topY)) // top-center
                points.add(Point(centerX, bottomY)) // bottom-center
                points.add(Point(leftX, centerY)) // left-center
                points.add(Point(rightX, centerY)) // right-center
            }

            ObstructionDensity.ENHANCED -> {
                // Center point
                points.add(Point(centerX, centerY))

                // All corners
                points.add(Point(leftX, topY)) // top-left
                points.add(Point(rightX, topY)) // top-right
                points.add(Point(leftX, bottomY)) // bottom-left
                points.add(Point(rightX, bottomY)) // bottom-right

                // Edge midpoints
                points.add(Point(centerX, topY)) // top-center
                points.add(Point(centerX, bottomY)) // bottom-center
                points.add(Point(leftX, centerY)) // left-center
                points.add(Point(rightX, centerY)) // right-center

                // Quadrant centers for better coverage
                val topCenterX = (leftX + centerX) / 2
                // Quadrant centers lie midway between an edge sample and the center. For rect
                // (0,0,100,100), they are at x 27 and 72 and at y 27 and 72.
                val topCenterY = (topY + centerY) / 2
                points.add(Point(topCenterX, topCenterY)) // top-left quadrant

                val rightCenterX = (centerX + rightX) / 2
                points.add(Point(rightCenterX, topCenterY)) // top-right quadrant

                val bottomCenterY = (centerY + bottomY) / 2
                points.add(Point(topCenterX, bottomCenterY)) // bottom-left quadrant
                points.add(Point(rightCenterX, bottomCenterY)) // bottom-right quadrant
            }
        }

        return points
    }
}
