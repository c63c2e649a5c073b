/*
 * Thin helpers that pass their arguments straight through to android.graphics.Canvas calls: one
 * draws positioned glyphs with a given Font, and two draw a NinePatch into an integer or float
 * destination rectangle.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.fonts.Font

internal object CanvasDrawHelper {
    /**
     * Canvas reads glyphCount ids from glyphIdOffset, and an x,y pair for each glyph from
     * positionOffset, so positions needs twice as many entries.
     */
    fun drawGlyphs(
        canvas: Canvas,
        glyphIds: IntArray,
        glyphIdOffset: Int,
        positions: FloatArray,
        positionOffset: Int,
        glyphCount: Int,
        font: Font,
        paint: Paint
    ) {
        canvas.drawGlyphs(
            glyphIds,
            glyphIdOffset,
            positions,
            positionOffset,
            glyphCount,
            font,
            paint
        )
    }

    fun drawNinePatch(
        canvas: Canvas,
        ninePatch: NinePatch,
        dst: Rect,
        paint: Paint?
    ) {
        canvas.drawPatch(
            ninePatch,
            dst,
            paint
        )
    }

    /**
     * Same as drawNinePatch, but takes a RectF for fractional bounds.
     */
    fun drawNinePatchF(
        canvas: Canvas,
        ninePatch: NinePatch,
        dst: RectF,
        paint: Paint?
    ) {
        canvas.drawPatch(
            ninePatch,
            dst,
            paint
        )
    }
}
