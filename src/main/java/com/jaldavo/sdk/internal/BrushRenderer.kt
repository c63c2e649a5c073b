/*
 * Paints a stack of paragraphs onto a canvas with one brush, moving the canvas down by each
 * paragraph's height so the next one starts below it. Single paragraphs and solid colour brushes
 * are painted directly. A shader brush gets one shader sized to the whole block. Any other brush
 * with several paragraphs matches no branch, so only the save and restore run.
 */
package com.jaldavo.sdk.internal

import android.graphics.Matrix
import kotlin.math.max
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

object BrushRenderer {
    @JvmStatic
    fun draw(
        drawScope: DrawScope,
        canvas: DrawCanvas,
        brush: Brush,
        alpha: Float,
        shadow: Shadow?,
        decoration: DrawDecoration?,
        drawStyle: DrawStyle?,
        blendMode: Int
    ) {
        // Saving here lets the final restore undo every translate made while painting, so the
        // caller's canvas keeps its original origin.
        canvas.save()
        when {
            drawScope.paragraphInfoList.size <= 1 -> drawEach(
                drawScope,
                canvas,
                brush, alpha, shadow, decoration,
                drawStyle, blendMode
           )
            brush is SolidColorShape -> drawEach(
                drawScope,
                canvas,
                brush, alpha, shadow, decoration,
                drawStyle, blendMode
           )
            brush is ShaderBrush -> {
                val width: Float
                var height = 0.0f
                // The block is as wide as its widest paragraph and as tall as all heights summed,
                // so paragraphs of 100x20 and 80x30 give 100 by 50.
                drawScope.paragraphInfoList.let { paragraphs ->
                    var maxWidth = 0.0f
                    for (paragraph in paragraphs) {
                        height += paragraph.paragraph.height
                        maxWidth = max(maxWidth, paragraph.paragraph.width)
                    }
                    width = maxWidth
                }
                // The width's raw float bits fill the high 32 bits and the height's the low 32,
                // and the mask keeps a sign-extended height from overwriting the width half; 100
                // by 50 packs to 0x42C8000042480000.
                val shader = brush.createShader(TryGetLengthOfNumber((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)))
                val localMatrix = Matrix()
                shader.getLocalMatrix(localMatrix)
                drawScope.paragraphInfoList.let { paragraphs ->
                    for (textLayout in paragraphs) {
                        textLayout.paragraph.paint(
                            canvas,
                            fromShader(shader),
                            alpha,
                            shadow,
                            decoration,
                            drawStyle,
                            blendMode
                       )
                        canvas.translate(0f, textLayout.paragraph.height)
                        // setTranslate replaces the whole local matrix, so the shared shader is
                        // offset up by this paragraph's height alone before the next paint.
                        localMatrix.setTranslate(0f, -textLayout.paragraph.height)
                        shader.setLocalMatrix(localMatrix)
                    }
                }
            }
        }
        canvas.restore()
    }

    /**
     * Paints each paragraph with the brush unchanged; the translates add up, and the caller's
     * restore removes them.
     */
    private fun drawEach(
        drawScope: DrawScope,
        canvas: DrawCanvas,
        brush: Brush,
        alpha: Float,
        shadow: Shadow?,
        decoration: DrawDecoration?,
        drawStyle: DrawStyle?,
        blendMode: Int
    ) {
        drawScope.paragraphInfoList.forEach {
            it.paragraph.paint(
                canvas,
                brush,
                alpha,
                shadow,
                decoration,
                drawStyle,
                blendMode
           )
            canvas.translate(0f, it.paragraph.height)
        }
    }
}
