/*
 * Draws Compose-style shapes, brushes and draw styles with a platform Canvas and Paint, through
 * public extension wrappers that forward to private implementations. drawShape puts a shape's left
 * edge at xStart and centres it vertically on yCenter. dir multiplies the width only for plain
 * rects and simple round rects; path-based shapes are always translated and drawn as is.
 * drawWithBrush swaps the paint's alpha, colour or shader only for the duration of the draw lambda
 * and then puts the old values back.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.round
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.AndroidPath

internal fun ClipShape.drawShape(
    canvas: Canvas,
    paint: Paint,
    xStart: Float,
    yCenter: Float,
    dir: Int
) {
    drawShapeContent(canvas, paint, xStart, yCenter, dir)
}

internal fun Paint.drawWithBrush(
    brush: Brush?,
    alpha: Float,
    size: Long,
    draw: () -> Unit
) {
    drawBrushContent(brush, alpha, size, draw)
}

internal fun Paint.applyPaintStyle(style: DrawStyle) {
    applyStyle(style)
}

private fun ClipShape.drawShapeContent(
    c: Canvas,
    paint: Paint,
    xStart: Float,
    yCenter: Float,
    dir: Int
) {
    when (this) {
        is ClipShape.PathShape -> {
            c.save()
            // Moves the origin so the path's own coordinates start at xStart, with its top half
            // the bounds height above yCenter.
            c.translate(xStart, yCenter - (bounds.bottom - bounds.top) / 2f)
            // Only paths backed by AndroidPath can be drawn; any other path type throws.
            val androidPath = path as? AndroidPath
                ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            c.drawPath(androidPath.internalPath, paint)
            c.restore()
        }
        is ClipShape.RoundRectShape -> {
            // A single shared radius lets the shape go straight to drawRoundRect without building
            // a path.
            if (roundRect.isSimple()) {
                // The x radius of the top-left corner is packed in the high 32 bits.
                val radius =
                    Float.fromBits((roundRect.topLeftCornerRadius shr 32).toInt())
                // Example: width 40, height 20, xStart 100, yCenter 50, dir -1 gives left 100, top
                // 40, right 60, bottom 60.
                c.drawRoundRect(
                    xStart,
                    yCenter - roundRect.height / 2f,
                    xStart + dir * roundRect.width,
                    yCenter + roundRect.height / 2f,
                    radius,
                    radius,
                    paint
                )
            } else {
                // Corners that differ need a path, and this branch ignores dir.
                val outlinePath = createPath().apply { addRoundRect(roundRect) }
                c.save()
                c.translate(xStart, yCenter - roundRect.height / 2f)
                val androidPath = outlinePath as? AndroidPath
                    ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                c.drawPath(androidPath.internalPath, paint)
                c.restore()
            }
        }
        is ClipShape.RectShape -> {
            // Example: a 30x10 rect with xStart 5, yCenter 20, dir 1 gives left 5, top 15, right
            // 35, bottom 25.
            c.drawRect(
                xStart,
                yCenter - (rect.bottom - rect.top) / 2f,
                xStart + dir * (rect.right - rect.left),
                yCenter + (rect.bottom - rect.top) / 2f,
                paint
            )
        }
    }
}

private fun Paint.drawBrushContent(
    brush: Brush?,
    alpha: Float,
    size: Long,
    draw: () -> Unit
) {
    // For any other brush type, the paint is left unchanged and draw is never called.
    when (brush) {
        null -> {
            val prevAlpha = this.alpha
            // NaN alpha keeps the paint's current alpha; for example, 0.5 becomes round(127.5) =
            // 128.
            if (!alpha.isNaN()) this.alpha = round(alpha * 255.0f).toInt()
            draw.invoke()
            if (!alpha.isNaN()) this.alpha = prevAlpha
        }
        is SolidBrush -> {
            // The colour is saved here so that it can be restored after the draw.
            val color = this.color
            val prevAlpha = this.alpha
            if (!alpha.isNaN()) this.alpha = round(alpha * 255.0f).toInt()
            this.color = brush.value.toArgb()
            draw.invoke()
            this.color = color
            if (!alpha.isNaN()) this.alpha = prevAlpha
        }
        is ShaderBrush -> {
            val shader = this.shader
            val prevAlpha = this.alpha
            if (!alpha.isNaN()) this.alpha = round(alpha * 255.0f).toInt()
            // A new shader is created for the given size on every call.
            this.shader = brush.createShader(size)
            draw.invoke()
            this.shader = shader
            if (!alpha.isNaN()) this.alpha = prevAlpha
        }
    }
}

private fun Paint.applyStyle(value: DrawStyle) {
    when (value) {
        // EmptyNode means fill, so none of the stroke settings are touched.
        EmptyNode -> {
            style = Paint.Style.FILL
        }
        is Stroke -> {
            style = Paint.Style.STROKE
            strokeWidth = value.width
            strokeMiter = value.miter
            strokeCap = value.cap.toCap()
            strokeJoin = value.join.toJoin()
            // A null path effect clears any effect left on the paint.
            pathEffect = value.pathEffect?.asAndroidPathEffect()
        }
    }
}
