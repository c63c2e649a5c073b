/*
 * Holds point totals, current and next step indices, the step target and points, and step and
 * overall progress as floats.
 */
package com.evrito.feature.beldavex.data

data class BeldaVexProgress(
    val points: Int,
    val stepIndex: Int,
    val nextStepIndex: Int,
    val stepTarget: Int,
    val stepPoints: Int,
    val stepProgress: Float,
    val totalProgress: Float,
)
