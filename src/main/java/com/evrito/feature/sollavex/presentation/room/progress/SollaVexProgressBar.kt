/*
 * Circular progress ring drawn as a stroked arc. Its sweep gradient runs from the start color to
 * the end color at the progress point, then holds the end color. The progress setter clamps the
 * value, rebuilds the shader and redraws. The gradient needs the view's center, so it is rebuilt
 * again in onSizeChanged once the size is known.
 */
package com.evrito.feature.sollavex.presentation.room.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.jaldavo.sdk.internal.SollaVexStyleable

class SollaVexProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bounds = RectF()

    private lateinit var paint: Paint

    private var startColor: Int = 0

    private var endColor: Int = 0

    var progress: Float = 0f
        set(value) {
            // Clamped to 0..1 so the sweep never passes a full circle; 1.4 becomes 1 and draws 360
            // degrees.
            field = value.coerceIn(0f, 1f)
            updateShader()
            invalidate()
        }

    private var strokeWidth: Float = 0f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, SollaVexStyleable.SollaVexProgressBar)
            try {
                startColor = a.getColor(SollaVexStyleable.SollaVexProgressBar_depColorStart, 0)
                endColor = a.getColor(SollaVexStyleable.SollaVexProgressBar_depColorEnd, 0)
                // This goes through the setter. updateShader does nothing here because width and
                // height are still 0, so the not-yet-initialized paint is never touched.
                progress = a.getFloat(SollaVexStyleable.SollaVexProgressBar_depProgress, 0f)
                strokeWidth = a.getDimension(SollaVexStyleable.SollaVexProgressBar_depStrokeWidth, 0f)
            } finally {
                a.recycle()
            }
        }

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        updateShader()
    }

    private fun updateShader() {
        if (width != 0 && height != 0) {
            val colors = intArrayOf(startColor, endColor, endColor)
            val stops = floatArrayOf(0f, progress, 1f)
            paint.shader = SweepGradient(width / 2f, height / 2f, colors, stops)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Rotated so that the arc starts at the bottom of the view
        canvas.rotate(90f, width / 2f, height / 2f)
        // A progress of 0.25 sweeps 90 degrees from the rotated start point.
        val sweep = progress * 360f
        canvas.drawArc(bounds, 0f, sweep, false, paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The arc is inset by half the stroke plus one pixel, so the stroke is not clipped at the
        // view edges.
        val halfStroke = strokeWidth / 2f
        val extraSpace = 1f
        val leftTop = halfStroke + extraSpace
        bounds.set(leftTop, leftTop, w - leftTop, h - leftTop)
        updateShader()
    }
}
