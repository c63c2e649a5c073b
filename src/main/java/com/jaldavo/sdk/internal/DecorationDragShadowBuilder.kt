/*
 * Builds the drag shadow for a view drag by running a caller-supplied drawing lambda on a fresh
 * CanvasDrawingScope. decorationSize is a Long that packs two float bit patterns, width in the
 * high half and height in the low half. onProvideShadowMetrics unpacks it to report the shadow's
 * pixel size and touch point, and Android calls it before onDrawShadow. onDrawShadow points the
 * scope at the system canvas, draws, then puts the scope's earlier state back.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

internal class DecorationDragShadowBuilder(
    private val density: DensityConverter,
    private val decorationSize: Long,
    private val drawDragDecoration: DrawingScope.() -> Unit
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = CanvasDrawingScope()
        val drawCanvas = wrapCanvas(canvas)

        // Remember the scope's current state so it can be put back after drawing
        val previousParams = drawScope.drawParams
        val previousDensity = previousParams.density
        val previousDirection = previousParams.direction
        val previousCanvas = previousParams.canvas
        val previousSize = previousParams.size

        val params = drawScope.drawParams
        params.density = density
        params.direction = DrawDirection.Ltr
        params.canvas = drawCanvas
        params.size = decorationSize

        // The save and restore pair undoes any transforms or clips the lambda leaves on the
        // canvas.
        drawCanvas.save()
        drawDragDecoration(drawScope)
        drawCanvas.restore()

        // Writing the saved values back means the lambda's settings do not stay on the scope after
        // the shadow is drawn.
        val restoredParams = drawScope.drawParams
        restoredParams.density = previousDensity
        restoredParams.direction = previousDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // decorationSize packs the width in the high 32 bits and the height in the low 32 bits
        val width = Float.fromBits((decorationSize shr 32).toInt())
        val height = Float.fromBits((decorationSize and 0xFFFFFFFFL).toInt())
        with(density) {
            // Each float goes through toDp and then roundToPx, which gives a whole pixel count.
            outShadowSize.set(width.toDp().roundToPx(), height.toDp().roundToPx())
            // Integer division puts the touch point at the centre, so a 101 x 50 shadow is held at
            // (50, 25).
            outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
        }
    }
}
