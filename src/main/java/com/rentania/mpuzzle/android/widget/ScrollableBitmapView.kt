/*
 * Fills the view with a bitmap repeated in both directions and shifts that tiling by a scroll
 * position plus a separate fixed offset, so the pattern moves while the view itself stays put. The
 * bitmap comes from the bitmapPattern XML attribute or from a setPattern call, and it is held only
 * as the paint's shader. Scroll and offset setters redraw only when a value actually changes.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.getBitmapFromDrawable
import kotlin.math.abs

class ScrollableBitmapView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * Kept here instead of in View's own scroll state, because scrollBy and scrollTo below never
	 * call super; only onDraw reads these.
	 */
	private var scrollX = 0
	private var scrollY = 0

	private var scrollOffsetX = 0
	private var scrollOffsetY = 0

	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

	init {
		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ScrollableBitmapView)
			try {
				val pattern = typedArray.getDrawable(StyleableIds.ScrollableBitmapView_bitmapPattern)
				// A pattern that is not a BitmapDrawable is ignored and no shader is set, so
				// onDraw draws nothing.
				if (pattern is BitmapDrawable) {
					val bitmap = pattern.bitmap
					setPattern(bitmap)
				}
			} finally {
				typedArray.recycle()
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		if (paint.shader == null) return

		// Example: scrollX 30 and offset 10 give dx -20. The rect then runs from 20 to width + 20
		// in translated space, which is 0 to width on screen, with the tiles shifted 20 px left.
		val dx = -scrollX.toFloat() + scrollOffsetX
		val dy = -scrollY.toFloat() + scrollOffsetY

		val restoreCount = canvas.save()
		try {
			canvas.translate(dx, dy)
			canvas.drawRect(
				-dx,
				-dy,
				width + abs(dx),
				height + abs(dy),
				paint
			)
		} finally {
			canvas.restoreToCount(restoreCount)
		}
	}

	override fun scrollBy(x: Int, y: Int) {
		if (x != 0 || y != 0) {
			scrollX += x
			scrollY += y
			invalidate()
		}
	}

	override fun scrollTo(x: Int, y: Int) {
		if (scrollX != x || scrollY != y) {
			scrollX = x
			scrollY = y
			invalidate()
		}
	}

	fun setPattern(@DrawableRes id: Int) {
		val drawable = context.getBitmapFromDrawable(id)
		setPattern(drawable)
	}

	fun setScrollOffset(scrollOffsetX: Int, scrollOffsetY: Int) {
		if (this.scrollOffsetX != scrollOffsetX || this.scrollOffsetY != scrollOffsetY) {
			this.scrollOffsetX = scrollOffsetX
			this.scrollOffsetY = scrollOffsetY
			invalidate()
		}
	}

	fun setPattern(bitmap: Bitmap) {
		paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
		invalidate()
	}

}
