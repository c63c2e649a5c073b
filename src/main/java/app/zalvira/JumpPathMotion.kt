package app.zalvira

import android.graphics.Path
import androidx.transition.PathMotion

/**
 * Moves a view along a jump: one curve bent towards a point halfway between the two end points and
 * jumpHeight above the higher of them.
 */
class JumpPathMotion(private val jumpHeight: Float) : PathMotion() {
    override fun getPath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
        val path = Path()
        path.moveTo(startX, startY)
        path.quadTo((startX + endX) / 2f, minOf(startY, endY) - jumpHeight, endX, endY)
        return path
    }
}
