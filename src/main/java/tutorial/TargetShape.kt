/*
 * Closed set of target shapes; only Circle and RoundedRect carry a size.
 */
package tutorial

sealed class TargetShape {
    data class Circle(val radius: Float) : TargetShape()
    object Rectangle : TargetShape()
    data class RoundedRect(val cornerRadius: Float) : TargetShape()
}
