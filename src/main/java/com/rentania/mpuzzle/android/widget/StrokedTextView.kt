/*
 * Text view that paints its text twice per draw. The first pass draws an outline in the stroke
 * color, width and join, with the text shadow. The second pass fills the text in its normal color,
 * without shadow, on top. Stroke settings come from XML attributes or from setStrokeColor.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Join
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.getResColor

class StrokedTextView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

	@ColorInt
	private var strokeColor: Int = 0
	private var strokeWidth: Float = 0f
	private var strokeJoin: Join? = Join.MITER

	private var drawingStroke: Boolean = false

	/**
	 * Maps the textStrokeJoin attribute as 0 miter, 1 round and 2 bevel; any other value throws
	 * and fails inflation.
	 */
	private fun Int.toStrokeJoin(): Join {
		return when (this) {
			2 -> Join.BEVEL
			0 -> Join.MITER
			1 -> Join.ROUND
			else -> throw IllegalArgumentException("Unknown textStrokeJoin: $this")
		}
	}

	init {
		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.StrokedTextView)
			// Defaults to the text color already resolved by the superclass constructor.
			strokeColor = typedArray.getColor(StyleableIds.StrokedTextView_textStrokeColor, currentTextColor)
			strokeWidth = typedArray.getDimension(StyleableIds.StrokedTextView_textStrokeWidth, 0f)
			strokeJoin = typedArray.getInt(StyleableIds.StrokedTextView_textStrokeJoin, 0)
				.toStrokeJoin()
			typedArray.recycle()
		}
	}

	override fun invalidate() {
		// Without this guard, the setTextColor calls inside onDraw would invalidate and schedule
		// another draw on every frame.
		if (drawingStroke) return

		super.invalidate()
	}

	override fun onDraw(canvas: Canvas) {
		drawingStroke = true

		val oldColor = currentTextColor

		setTextColor(strokeColor)
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = strokeWidth
		paint.strokeJoin = strokeJoin
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

		super.onDraw(canvas)

		setTextColor(oldColor)
		// The fill pass covers the inner half of the stroke, so only its outer half stays visible
		// around the glyphs.
		paint.style = Paint.Style.FILL
		paint.clearShadowLayer()

		// Redraw text
		super.onDraw(canvas)

		drawingStroke = false
	}

	fun setStrokeColor(@ColorInt color: Int) {
		strokeColor = color
		invalidate()
	}

	fun setStrokeColorRes(@ColorRes color: Int) {
		setStrokeColor(getResColor(color))
	}

}
