/*
 * Turns two-finger gestures on the puzzle board into either panning or zooming, driven by
 * PinchZoomDetector callbacks. onScaleBegin records the touch centre and the board's scale and
 * position. onScale decides once per gesture whether the movement is a pan or a zoom, then moves
 * the board through zoomBoard. onScaleEnd clamps the scale into the game area's range and animates
 * the board to a clamped offset. The start and last touch points are shared by the three callbacks
 * and are null outside a gesture.
 */
package com.jaldavo.sdk.internal

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.hypot

class PinchZoomController(private val gameArea: PuzzleGameScreen) :
    PinchZoomDetector.OnScaleListener {

    private enum class GestureMode { NONE, PANNING, ZOOMING }

    private val pinchDetector = PinchZoomDetector(this)

    private var startTouchPoint: ElementBounds? = null
    private var lastTouchPoint: ElementBounds? = null
    private var startScale: Float = 1f
    private var gestureMode = GestureMode.NONE

    private var enabled: Boolean = true

    private var startX: Float = 0f
    private var startY: Float = 0f

    private var zoomListener: ((PinchEvent) -> Unit)? = null

    fun onTouchEvent(touchEvent: TouchEvent): Boolean {
        if (enabled) {
            pinchDetector.accepts(touchEvent)
            return pinchDetector.isInProgress
        }
        return false
    }

    override fun onScaleBegin(
        pinchZoomDetector: PinchZoomDetector,
        sceneTouchEvent: TouchEvent
    ) {
        val piece = gameArea.board
        val me = sceneTouchEvent.motionEvent
        val center = getTouchCenter(me)
        startTouchPoint = center
        lastTouchPoint = center
        startScale = piece.scaleX
        startX = piece.x
        startY = piece.y
        gestureMode = GestureMode.NONE
        // Stops any settle animation left from onScaleEnd so it cannot move the board during the
        // new gesture, and zeroes the offset.
        piece.clearModifiers()
        piece.setOffset(0f, 0f)
    }

    override fun onScaleEnd(
        pinchZoomDetector: PinchZoomDetector,
        touchEvent: TouchEvent?,
        zoomFactor: Float
    ) {
        val minScale = gameArea.currentScale
        val maxScale = gameArea.boardScale

        val piece = gameArea.board
        val oldScale = piece.scaleX

        // onScale lets the scale overshoot by 5% either way, so at the end it snaps back inside
        // currentScale to boardScale.
        val newScale = oldScale.coerceIn(minScale, maxScale)

        val centerX = getGameAreaCenterX()
        val centerY = getGameAreaCenterY()

        val dx = centerX - piece.x
        val dy = centerY - piece.y

        // Scales the board about the game-area centre: at factor 0.5, a board whose origin is 100
        // px left of centre ends 50 px left of it.
        val factor = newScale / oldScale
        val newX = centerX - dx * factor
        val newY = centerY - dy * factor

        val clampedOffset = gameArea.computeClampedOffset(newScale, newX, newY)

        // Animates only when scale or position actually changes, using a scale step and a move
        // step of 0.15 s each.
        if (oldScale != newScale || piece.x != clampedOffset[0] || piece.y != clampedOffset[1]) {
            val duration = 0.15F
            piece.clearModifiers()
            val modifier = SequenceModifier(
                ScaleAnimation(duration, oldScale, newScale, oldScale, newScale),
                MoveAnimation(
                    duration, piece.x, clampedOffset[0], piece.y,
                    clampedOffset[1]
                )
            )
            piece.registerModifier(modifier)
        }

        // The stored zoom factor is relative to the minimum scale and is updated only after a
        // zoom, not after a pan.
        if (gestureMode == GestureMode.ZOOMING) {
            gameArea.setZoomFactor(newScale / minScale)
        }

        startTouchPoint = null
        lastTouchPoint = null
        gestureMode = GestureMode.NONE
    }

    override fun onScale(
        pinchZoomDetector: PinchZoomDetector,
        touchEvent: TouchEvent,
        zoomFactor: Float
    ) {
        val start = startTouchPoint ?: return
        val me = touchEvent.motionEvent
        val center = getTouchCenter(me)
        val piece = gameArea.board

        // Until a mode is chosen, the gesture must move its centre more than 25 px or change scale
        // by more than 8%. Each amount is divided by its threshold and the larger wins: 40 px with
        // factor 1.05 gives 1.6 against 0.625, so PANNING.
        if (gestureMode == GestureMode.NONE) {
            val distancePx = hypot(center.x - start.x, center.y - start.y)
            val factorCorrection = zoomFactor - 1
            val factorCorrectionAbs = abs(factorCorrection)
            val scalingPreferred = factorCorrectionAbs > 0.08f
            val translationPreferred = distancePx > 25
            if (translationPreferred || scalingPreferred) {
                gestureMode =
                    if (factorCorrectionAbs / 0.08f > distancePx / 25) GestureMode.ZOOMING else GestureMode.PANNING
            } else {
                return
            }
        }

        if (gestureMode == GestureMode.PANNING) {
            val last = lastTouchPoint ?: start
            val dx = center.x - last.x
            val dy = center.y - last.y
            gameArea.zoomBoard(piece.scaleX, piece.x + dx, piece.y + dy)
        } else if (gestureMode == GestureMode.ZOOMING) {
            val min = gameArea.currentScale
            val max = gameArea.boardScale
            val newScale = (startScale * zoomFactor).coerceIn(min * .95f, max * 1.05f)
            val factor = newScale / startScale
            // Keeps the point where the zoom started under the current centre, scaling the board's
            // offset from that point by newScale/startScale.
            val newStartX = start.x - startX
            val newStartY = start.y - startY
            val newX = center.x - factor * newStartX
            val newY = center.y - factor * newStartY
            gameArea.zoomBoard(newScale, newX, newY)
            // Direction comes from the total factor since the gesture began, not from the last
            // step.
            zoomListener?.invoke(if (zoomFactor > 1) PinchEvent.ZOOM_IN else PinchEvent.ZOOM_OUT)
        }

        lastTouchPoint = center
    }

    private fun getTouchCenter(motionEvent: MotionEvent): ElementBounds {
        // When the minimum and board scales are equal, the centre is pinned to the game-area
        // middle instead of following the fingers.
        return if (isZoomLocked()) {
            ElementBounds(getGameAreaCenterX(), getGameAreaCenterY())
        } else {
            val cx = (motionEvent.getX(0) + motionEvent.getX(1)) / 2f
            val cy = (motionEvent.getY(0) + motionEvent.getY(1)) / 2f
            val camera = gameArea.engine.camera
            val cameraWidth = gameArea.engine.width
            val cameraHeight = gameArea.engine.height
            // Converts the midpoint of the first two pointers from screen to scene coordinates
            // through the camera, using a pooled TouchEvent that is recycled once read.
            val touchEvent = TouchEvent.obtain(cx, cy, 2, 0, null)
            camera.toSceneCoordinates(touchEvent, cameraWidth, cameraHeight)
            val x = touchEvent.x
            val y = touchEvent.y
            touchEvent.recycle()
            ElementBounds(x, y)
        }
    }

    private fun isZoomLocked(): Boolean {
        return gameArea.currentScale == gameArea.boardScale
    }

    private fun getGameAreaCenterX(): Float {
        return gameArea.gameAreaLeft + gameArea.gameAreaWidth / 2f
    }

    private fun getGameAreaCenterY(): Float {
        return gameArea.gameAreaTop + gameArea.gameAreaHeight / 2f
    }

    fun getGameArea(): PuzzleGameScreen {
        return gameArea
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setZoomListener(zoomListener: ((PinchEvent) -> Unit)?) {
        this.zoomListener = zoomListener
    }

    fun getZoomStep() = 1.1f

    companion object
}
