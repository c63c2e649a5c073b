/*
 * Holds shared cubic Bezier easing instances with fixed control points; only curve2, curve3 and
 * curve8 are reachable outside, and curve8 has the same points as curve1.
 */
package com.jaldavo.sdk.internal

internal object EasingCurves {

    private val curve1 = BezierEasing(0.2f, 0f, 0f, 1f)
    val curve2 = BezierEasing(0.3f, 0f, 0.8f, 0.15f)
    val curve3 = BezierEasing(0.05f, 0.7f, 0.1f, 1f)
    private val curve4 = BezierEasing(0.4f, 0f, 0.2f, 1f)
    private val curve5 = BezierEasing(0.4f, 0f, 1f, 1f)
    private val curve6 = BezierEasing(0f, 0f, 0.2f, 1f)
    private val curve7 = BezierEasing(0f, 0f, 1f, 1f)
    val curve8 = BezierEasing(0.2f, 0f, 0f, 1f)
    private val curve9 = BezierEasing(0.3f, 0f, 1f, 1f)
    private val curve10 = BezierEasing(0f, 0f, 0f, 1f)
}
