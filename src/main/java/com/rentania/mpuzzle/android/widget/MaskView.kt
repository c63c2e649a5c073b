/*
 * Paints the view with a fill color and cuts a hole shaped like a bitmap mask, centered on a
 * settable point. Each draw first clears an offscreen bitmap the size of the view and fills it. It
 * then erases the mask's pixels with DST_OUT and copies the result to the screen. setMaskPosition
 * moves the hole and triggers a redraw.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.rentania.mpuzzle.android.StyleableIds

class MaskView : View {

    private lateinit var mask: Drawable
    private lateinit var resultBitmap: Bitmap
    private var maskX = 0f
    private var maskY = 0f

    private val fillPaint = Paint()
    /**
     * DST_OUT removes destination pixels in proportion to the mask's alpha, so opaque mask pixels
     * become fully transparent holes.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val resultCanvas = Canvas()
    private val resultPaint = Paint()

    constructor(context: Context) : super(context) {
        loadAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MaskView)
        try {
            fillPaint.color = typedArray.getColor(StyleableIds.MaskView_fillColor, 0)
            // The mask attribute is required, because !! throws when it is absent, and onDraw
            // casts it to BitmapDrawable.
            mask = typedArray.getDrawable(StyleableIds.MaskView_mask)!!
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        resultCanvas.apply {
            // Clearing first keeps the hole from the previous position from persisting.
            drawColor(0, PorterDuff.Mode.CLEAR)
            drawPaint(fillPaint)
            // Centers the mask on the point. Example: a 100-pixel-wide mask at maskX 300 is drawn
            // from x = 250 (integer division on the intrinsic size).
            val x = maskX - mask.intrinsicWidth / 2
            val y = maskY - mask.intrinsicHeight / 2
            drawBitmap((mask as BitmapDrawable).bitmap, x, y, clearPaint)
        }

        // resultBitmap exists only after onSizeChanged has run with a positive width and height.
        canvas.drawBitmap(resultBitmap, 0f, 0f, resultPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // A new bitmap replaces the old one on every positive size change.
            resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            resultCanvas.setBitmap(resultBitmap)
        }
    }

    /**
     * Coordinates are view pixels and mark the mask's center.
     */
    fun setMaskPosition(x: Float, y: Float) {
        maskX = x
        maskY = y
        invalidate()
    }
}
