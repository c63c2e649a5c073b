/*
 * Draws a ring-shaped progress indicator: a full background circle, a clockwise arc for progress /
 * maxProgress starting at the top, and the truncated percentage centered inside. Colors, initial
 * values, text size and stroke thickness are read once from styled XML attributes at construction,
 * and the three paints are built from them. onMeasure and onSizeChanged both recompute the inset
 * drawing bounds that onDraw relies on, and setting progress or maxProgress triggers a redraw.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.AppContext
import com.rentania.utils.ViewUtils
import kotlin.math.max
import kotlin.math.min

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var progress: Float = 0f
        set(progress) {
            field = progress
            invalidate()
        }
    var maxProgress = 100f
        set(maxProgress) {
            field = maxProgress
            invalidate()
        }
    private var thickness = 0
    private var textSize = 0
    private lateinit var progressTextPaint: Paint
    private var backgroundColor = 0
    private var progressColor = 0
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private val bounds = RectF()
    /**
     * Per-character width buffer reused by onDraw; four slots fit labels up to "100%", and longer
     * labels, such as when progress exceeds maxProgress, get a temporary array instead.
     */
    private val textWidths = FloatArray(4)

    private val textBounds = Rect()
    /**
     * Sums the per-character advances the paint reports; widths must hold at least text.length
     * entries.
     */
    private fun measureTextWidth(text: String, widths: FloatArray): Float {
        progressTextPaint.getTextWidths(text, widths)
        var textWidth = 0f
        for (i in text.indices) textWidth += widths[i]
        return textWidth
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Without attrs this block is skipped, so both colors, textSize and thickness keep their
        // zero initial values and the resource defaults are not applied.
        if (attrs != null) {
            val arr =
                context.obtainStyledAttributes(attrs, StyleableIds.CircleProgressBar)
            try {
                var predefColor = AppContext.instance.getColor(ColorResourceIds.circle_progress_bar_bg)
                backgroundColor = arr.getColor(
                    StyleableIds.CircleProgressBar_cpbBackgroundColor,
                    predefColor
                )
                predefColor = AppContext.instance.getColor(ColorResourceIds.circle_progress_bar_progress)
                progressColor = arr.getColor(
                    StyleableIds.CircleProgressBar_cpbProgressColor,
                    predefColor
                )
                progress = arr.getFloat(StyleableIds.CircleProgressBar_cpbProgress, 0f)
                maxProgress =
                    arr.getFloat(StyleableIds.CircleProgressBar_cpbMaxProgress, 100f)
                textSize = arr.getDimensionPixelSize(
                    StyleableIds.CircleProgressBar_cpbTextSize,
                    ViewUtils.dpToPx(12)
                )
                thickness = arr.getDimensionPixelSize(
                    StyleableIds.CircleProgressBar_cpbThickness,
                    ViewUtils.dpToPx(3)
                )
            } finally {
                arr.recycle()
            }
        }
        backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = thickness.toFloat()
        progressPaint = Paint()
        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = thickness.toFloat()
        progressTextPaint = Paint()
        progressTextPaint.isAntiAlias = true
        // The percentage text is painted in the background color, not the progress color.
        progressTextPaint.color = backgroundColor
        progressTextPaint.textSize = textSize.toFloat()
    }

    private fun updateBounds(width: Int, height: Int) {
        // Insets by half the stroke plus one pixel so the stroke, which is centered on the path,
        // stays inside the view; for thickness 6 and a 100x100 view the offset is 4 and the bounds
        // run from 4 to 96.
        val offset = 1 + thickness.toFloat() / 2f
        bounds[offset, offset, width - offset] = height - offset
    }

    override fun onDraw(canvas: Canvas) {
        val relativeProgress = progress / maxProgress
        // The radius comes from the bounds width only, and the center is derived from left and top
        // plus that radius.
        val radius = bounds.width() / 2f
        val cx = bounds.left + radius
        val cy = bounds.top + radius
        canvas.drawCircle(cx, cy, radius, backgroundPaint)
        // The arc starts at 270 degrees, the top, and sweeps clockwise; progress 25 of 100 gives
        // 0.25 and a 90 degree sweep ending at the right.
        val angle = 360 * relativeProgress
        canvas.drawArc(bounds, 270f, angle, false, progressPaint)
        // toInt truncates, so a ratio of 0.456 becomes "45%".
        val percentage =
            (relativeProgress * 100).toInt().toString() + "%"
        progressTextPaint.getTextBounds(
            percentage,
            0,
            percentage.length,
            textBounds
        )
        val textWidth = measureTextWidth(
            percentage,
            if (percentage.length <= textWidths.size) textWidths else FloatArray(percentage.length)
        )
        val textHeight = textBounds.height().toFloat()
        val xPercentage = bounds.left + radius - textWidth / 2f
        // The baseline sits half the measured text height below the center, which roughly centers
        // the glyphs vertically.
        val yPercentage = bounds.top + radius + textHeight / 2f
        canvas.drawText(percentage, xPercentage, yPercentage, progressTextPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minSize = ViewUtils.dpToPx(50)
        val minWidth = max(suggestedMinimumWidth, minSize)
        val minHeight = max(suggestedMinimumHeight, minSize)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY keeps the given size, AT_MOST takes the smaller of the minimum and the limit
        // (limit 120, minimum 150 gives 120), and UNSPECIFIED uses the minimum, which is at least
        // 50dp.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> width = min(minWidth, width)
            else -> width = minWidth
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> height = min(minHeight, height)
            else -> height = minHeight
        }
        setMeasuredDimension(width, height)
        // Bounds are refreshed on every measure pass as well as in onSizeChanged, including passes
        // that do not change the size.
        updateBounds(width, height)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        updateBounds(width, height)
    }

    /**
     * This init block is declared after all property initializers, so bounds, textWidths and
     * textBounds already exist when loadAttributes runs and assigns the lateinit paints.
     */
    init {
        loadAttributes(context, attrs, defStyleAttr)
    }

    companion object
}
