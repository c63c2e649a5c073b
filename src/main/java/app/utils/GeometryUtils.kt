package app.utils

import kotlin.math.hypot

object GeometryUtils {
    /**
     * Straight-line distance between the points (x1, y1) and (x2, y2).
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)
}
