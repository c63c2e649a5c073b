/*
 * Describes one move from (fromX, fromY) to (toX, toY) lasting duration.
 */
package app.tutorial

data class AnimationStep(
    val fromX: Float,
    val toX: Float,
    val fromY: Float,
    val toY: Float,
    val duration: Long
)
