/*
 * Forwards each call unchanged to the matching android.graphics.Canvas method, covering blend-mode
 * and long color fills, double rounded rectangles, render nodes, Z-order switching and measured
 * text runs.
 */
package com.jaldavo.sdk.internal

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.text.MeasuredText

internal object CanvasDrawer {

    fun drawColorWithBlend(canvas: Canvas, color: Int, mode: BlendMode) {
        canvas.drawColor(color, mode)
    }

    /**
     * The Long overload takes a packed color value that also carries its color space.
     */
    fun drawColorLong(canvas: Canvas, color: Long) {
        canvas.drawColor(color)
    }

    fun drawColorLongWithBlend(canvas: Canvas, color: Long, mode: BlendMode) {
        canvas.drawColor(color, mode)
    }

    /**
     * Fills the ring between the outer and inner rounded rectangles with the given paint.
     */
    fun drawDoubleRoundRect(
        canvas: Canvas,
        outer: RectF,
        outerRx: Float,
        outerRy: Float,
        inner: RectF,
        innerRx: Float,
        innerRy: Float,
        paint: Paint
    ) {
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint)
    }

    fun drawDoubleRoundRectRadii(
        canvas: Canvas,
        outer: RectF,
        outerRadii: FloatArray,
        inner: RectF,
        innerRadii: FloatArray,
        paint: Paint
    ) {
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint)
    }

    fun drawRenderNode(canvas: Canvas, renderNode: RenderNode) {
        canvas.drawRenderNode(renderNode)
    }

    /**
     * Wraps Canvas.enableZ, and disableZOrder reverses it.
     */
    fun enableZOrder(canvas: Canvas) {
        canvas.enableZ()
    }

    fun disableZOrder(canvas: Canvas) {
        canvas.disableZ()
    }

    /**
     * Draws only the start to end range but shapes it using the wider context range.
     */
    fun drawTextRun(
        canvas: Canvas,
        text: MeasuredText,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint
    ) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
    }

}
