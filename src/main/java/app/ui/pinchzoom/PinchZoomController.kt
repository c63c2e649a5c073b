/*
 * Turns two-finger gestures into panning or zooming of the puzzle area on a game screen. Events
 * enter through onTouchEvent and go to the AndEngine pinch detector, which calls back start, move
 * and finish. Start records the puzzle's scale, position and scene midpoint. Each move classifies
 * the gesture once and then applies a constrained transform. Finish animates any scale overshoot
 * and position back into the allowed range.
 */
package app.ui.pinchzoom

import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.input.touch.TouchEvent
import org.andengine.input.touch.detector.PinchZoomDetector as PinchDetector
import app.scene.GameScreen
import android.view.MotionEvent
import com.rentania.mpuzzle.android.game.data.FloatPoint
import com.rentania.mpuzzle.android.game.utils.MathUtils
import kotlin.math.abs

class PinchZoomController(
    val gameArea: GameScreen
) : PinchDetector.IPinchZoomDetectorListener {

    private val pinchZoomDetector = PinchDetector(this)

    /**
     * Invoked on every zooming move; zoomFactor above 1 reports ZOOM_IN, otherwise ZOOM_OUT.
     * Panning moves never invoke it.
     */
    var pinchListener: ((zoomDirection: ZoomDirection) -> Unit)? = null

    /**
     * When false, onTouchEvent passes nothing to the detector, so no pinch callbacks fire.
     */
    var isEnabled = true

    /**
     * Decided on the first move that passes a threshold, then kept until finish; reset to NONE on
     * start and finish.
     */
    private var pinchState = PinchState.NONE

    /** Starting reference locations */

    private var initialX = 0F
    private var initialY = 0F
    /**
     * Captured in onPinchZoomStarted along with initialX and initialY. The zoom multiplies this
     * scale by the detector's zoomFactor for the gesture, so successive moves do not compound.
     */
    private var initialScale = 1F

    /**
     * Scene midpoint at gesture start; null outside a gesture, which makes onPinchZoom return
     * early.
     */
    private var startPoint: FloatPoint? = null
    /**
     * Midpoint of the previous move, so panning applies only the movement since then.
     */
    private var lastPoint: FloatPoint? = null

    val backgroundOverPinchScale: Float
        get() = 1.1f

    private fun gameAreaCenterX(): Float =
        gameArea.getLeftGameArea() + gameArea.getWidthGameArea() / 2f

    private fun gameAreaCenterY(): Float =
        gameArea.getTopGameArea() + gameArea.getHeightGameArea() / 2f

    /**
     * Averages the first two pointers and converts that point from surface to scene coordinates.
     * It uses a pooled touch event that is recycled once its coordinates are copied.
     */
    private fun midpointToScene(motionEvent: MotionEvent): FloatPoint {
        // When the scale cannot change, the zoom center is the center of the game area.
        if (isScaleLocked()) {
            return FloatPoint(gameAreaCenterX(), gameAreaCenterY())
        }
        val midScreenX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2f
        val midScreenY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2f
        val camera = gameArea.getEngine().getCamera()
        val width = gameArea.getEngine().getSurfaceWidth()
        val height = gameArea.getEngine().getSurfaceHeight()
        val temp = TouchEvent.obtain(midScreenX, midScreenY, 2, 0, null)
        camera.convertSurfaceToSceneTouchEvent(temp, width, height)
        val scenePoint = FloatPoint(temp.x, temp.y)
        temp.recycle()
        return scenePoint
    }

    /**
     * Uses exact float equality of the min and max scale.
     */
    private fun isScaleLocked(): Boolean {
        return gameArea.getMinAbsoluteScale() == gameArea.getMaxAbsoluteScale()
    }

    override fun onPinchZoom(pinchZoomDetector: PinchDetector, touchEvent: TouchEvent, zoomFactor: Float) {
        val referencePoint = startPoint ?: return

        val motionEvent = touchEvent.motionEvent
        val currentPoint = midpointToScene(motionEvent)
        val puzzleArea = gameArea.getPuzzleArea()

        if (pinchState == PinchState.NONE) {
            val distance = MathUtils.distance(
                currentPoint.x, currentPoint.y, referencePoint.x, referencePoint.y
            )
            val pinchAmount = abs(zoomFactor - 1F)
            // While both amounts are within their thresholds the gesture stays undecided; for
            // example, a 10-unit drift with zoomFactor 1.05 remains NONE.
            if (distance <= PANNING_THRESHOLD && pinchAmount <= PINCH_THRESHOLD) return

            // Each amount is compared as a fraction of its threshold: zoomFactor 1.16 gives
            // 0.16/0.08 = 2 and a 30-unit drift gives 30/25 = 1.2, so zooming wins.
            pinchState = if (pinchAmount / PINCH_THRESHOLD > distance / PANNING_THRESHOLD) {
                PinchState.ZOOMING
            } else {
                PinchState.PANNING
            }
        }

        when (pinchState) {
            PinchState.PANNING -> {
                // The delta is taken from the previous move because the puzzle's current position
                // already includes earlier pans; scale stays unchanged.
                val previousPoint = lastPoint ?: referencePoint
                val deltaX = currentPoint.x - previousPoint.x
                val deltaY = currentPoint.y - previousPoint.y
                val targetX = puzzleArea.x + deltaX
                val targetY = puzzleArea.y + deltaY
                gameArea.setConstrainedPuzzleTransform(puzzleArea.scaleX, targetX, targetY)
            }
            PinchState.ZOOMING -> {
                val minScale = gameArea.getMinAbsoluteScale()
                val maxScale = gameArea.getMaxAbsoluteScale()
                // Up to 5% overshoot past the limits is allowed here and removed on finish;
                // initialScale 1, max 2 and zoomFactor 2.5 give 2.1.
                val newScale = (initialScale * zoomFactor)
                    .coerceIn(minScale * ZOOM_MIN_OVERSHOOT, maxScale * ZOOM_MAX_OVERSHOOT)

                // Scale around the starting midpoint and follow the current midpoint.
                val zoomScaleRatio = newScale / initialScale
                // With the scale center at 0,0, the offset from the puzzle origin scales by the
                // ratio: midpoint 100, initialX 40, ratio 2 and current midpoint 110 give 110 -
                // 60*2 = -10.
                val targetX = currentPoint.x - (referencePoint.x - initialX) * zoomScaleRatio
                val targetY = currentPoint.y - (referencePoint.y - initialY) * zoomScaleRatio

                gameArea.setConstrainedPuzzleTransform(newScale, targetX, targetY)

                pinchListener?.invoke(
                    if (zoomFactor > 1) ZoomDirection.ZOOM_IN else ZoomDirection.ZOOM_OUT
                )
            }
            PinchState.NONE -> {} // Already handled above
        }
        // Stored after each applied move so the next pan measures only new movement.
        lastPoint = currentPoint
    }

    override fun onPinchZoomFinished(pinchZoomDetector: PinchDetector, touchEvent: TouchEvent?, zoomFactor: Float) {
        val puzzleArea = gameArea.getPuzzleArea()

        val minScale = gameArea.getMinAbsoluteScale()
        val maxScale = gameArea.getMaxAbsoluteScale()
        val currentScale = puzzleArea.scaleX
        // Removes the overshoot allowed during zooming; after a pan the scale is usually already
        // in range.
        val targetScale = currentScale.coerceIn(minScale, maxScale)

        // Rebound scales around the game area center
        val centerX = gameAreaCenterX()
        val centerY = gameAreaCenterY()

        val newScaleDelta = targetScale / currentScale
        // Scaling about the center: center 500, x 300 and ratio 0.9 give 500 - 200*0.9 = 320.
        var targetX = centerX - (centerX - puzzleArea.x) * newScaleDelta
        var targetY = centerY - (centerY - puzzleArea.y) * newScaleDelta

        // Clamp the snap target to valid bounds (avoids rebounding past the valid range)
        val clampedPosition = gameArea.getConstrainedPosition(targetScale, targetX, targetY)
        targetX = clampedPosition[0]
        targetY = clampedPosition[1]

        // Uses exact float comparisons, so no animation starts when the puzzle is already at the
        // target.
        val needsScaleAnimation = currentScale != targetScale
        val needsMoveAnimation = puzzleArea.x != targetX || puzzleArea.y != targetY

        if (needsScaleAnimation || needsMoveAnimation) {
            // Drops any running modifiers so an earlier animation does not compete with this
            // rebound.
            puzzleArea.clearEntityModifiers()

            val scaleModifier = ScaleModifier(
                REBOUND_DURATION, currentScale, targetScale, currentScale, targetScale
            )
            val moveModifier = MoveModifier(
                REBOUND_DURATION, puzzleArea.x, targetX, puzzleArea.y, targetY
            )
            puzzleArea.registerEntityModifier(ParallelEntityModifier(scaleModifier, moveModifier))
        }

        // Only zoom gestures report the final scale, expressed as a multiple of the minimum;
        // target 1.5 with min 0.75 reports 2.
        if (pinchState == PinchState.ZOOMING) {
            gameArea.onPinchZoomFinished(targetScale / minScale)
        }

        // Clearing the start point makes later move callbacks no-ops until the next start.
        startPoint = null
        lastPoint = null
        pinchState = PinchState.NONE
    }

    override fun onPinchZoomStarted(pinchZoomDetector: PinchDetector, sceneTouchEvent: TouchEvent) {
        val puzzleArea = gameArea.getPuzzleArea()

        val startingPoint = midpointToScene(sceneTouchEvent.motionEvent)
        lastPoint = startingPoint
        startPoint = startingPoint
        initialScale = puzzleArea.scaleX
        initialX = puzzleArea.x
        initialY = puzzleArea.y
        pinchState = PinchState.NONE

        // Stops a running rebound so it does not fight the new gesture. The scale center is set to
        // the origin, which the target formulas in both callbacks rely on.
        puzzleArea.clearEntityModifiers()
        puzzleArea.setScaleCenter(PINCH_CENTER_X, PINCH_CENTER_Y)
    }

    /**
     * Returns whether the detector is mid-pinch, which tells the caller this event was consumed;
     * returns false when disabled.
     */
    fun onTouchEvent(touchEvent: TouchEvent): Boolean {
        if (!isEnabled) return false
        pinchZoomDetector.onTouchEvent(touchEvent)
        return pinchZoomDetector.isZooming
    }

    private enum class PinchState {
        NONE, PANNING, ZOOMING
    }

    companion object {
        private const val REBOUND_DURATION = 0.15f

        private const val PINCH_CENTER_X = 0f
        private const val PINCH_CENTER_Y = 0f

        /**
         * Scene distance and zoom-factor change a move must exceed before the gesture is
         * classified.
         */
        private const val PANNING_THRESHOLD = 25f
        private const val PINCH_THRESHOLD = 0.08f

        /**
         * Scale overshoot allowed during a zoom, relative to the min and max limits.
         */
        private const val ZOOM_MIN_OVERSHOOT = 0.95f
        private const val ZOOM_MAX_OVERSHOOT = 1.05f
    }
}
