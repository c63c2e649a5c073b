/*
 * Draws an overlay filled with bgColor and cuts transparent holes where each focus target's
 * rectangle lies. Setting focusTargets rebuilds the rectangle list that both drawing and hit
 * testing read. Touch handling tracks whether a press began inside a hole and stayed there. A
 * release inside a hole, close to the press point, invokes focusTargetClickHandler. Touches
 * outside the holes are consumed, and needConsumeTouchInFocusArea decides whether presses inside a
 * hole are consumed too.
 */
package com.rentania.mpuzzle.android.widget.focus

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.use
import kotlin.math.abs

import com.rentania.mpuzzle.android.StyleableIds

import app.focus.FocusTarget

class FocusView : View {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int, defStyleRes : Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs)
    }

    /**
     * Missing attributes default to 0, which still reaches bgPaint through the bgColor setter.
     * DST_OUT makes clearPaint erase what is beneath it, and the hardware layer keeps that erase
     * within this view's own layer.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableIds.FocusView).use {
            bgColor = it.getColor(StyleableIds.FocusView_bgColor, 0)
            cornersRadius = it.getDimension(StyleableIds.FocusView_cornersRadius, 0f)
        }
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    var bgColor: Int = 0
        set(value) {
            field = value
            bgPaint.color = field
            invalidate()
        }

    var cornersRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    var focusTargetClickHandler: (() -> Unit)? = null
    /**
     * Set by a press inside a hole, and cleared when the pointer leaves every hole, lifts or is
     * cancelled.
     */
    private var pressedInFocus = false
    /**
     * When false, a press inside a hole is not consumed, so it can reach the views under the
     * overlay.
     */
    var needConsumeTouchInFocusArea = true

    private val bgPaint: Paint = Paint()
    private val clearPaint: Paint = Paint()
    private val touchSlop: Int = 20
    private var touchDownX = 0f
    private var touchDownY = 0f

    private val focusRects: MutableList<RectF> = mutableListOf()

    /**
     * Example: a press at (100,100) and a release at (115,90) give offsets 15 and 10, so it is a
     * tap. A release at (120,100) gives 20, which is not below 20, so it is not a tap.
     */
    private fun isWithinTapSlop(x1: Float, x2: Float, y1: Float, y2: Float) : Boolean {
        val offsetByX = abs(x1 - x2)
        val offsetByY = abs(y1 - y2)

        return offsetByX < touchSlop && offsetByY < touchSlop
    }

    /**
     * The holes change only through this setter, which copies each target's edges into a new
     * RectF.
     */
    var focusTargets: List<FocusTarget> = mutableListOf()
    set(value) {
        field = value
        focusRects.clear()
        value.forEach {
            focusRects.add(RectF(it.left, it.top, it.right, it.bottom))
        }
        invalidate()
    }

    /**
     * With no rectangles this returns false, so every touch is treated as outside focus.
     */
    private fun isPointInFocusArea(x: Float, y: Float): Boolean {
        focusRects.forEach {
            if (it.contains(x, y)) {
                return true
            }
        }
        return false
    }

    /**
     * Filling the whole canvas first and then erasing each rectangle leaves only the holes clear.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPaint(bgPaint)

        focusRects.forEach {
            canvas.drawRect(it, clearPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (focusRects != null) {
            val touchX = event.x
            val touchY = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                    pressedInFocus = isPointInFocusArea(touchX, touchY)
                }
                // Moving back into a hole does not set the flag again.
                MotionEvent.ACTION_MOVE -> {
                    if (!isPointInFocusArea(touchX, touchY)) {
                        pressedInFocus = false
                    }
                }
                // The flag is cleared first, so a release always returns true. The release may
                // land in a different hole from the press.
                MotionEvent.ACTION_UP -> {
                    pressedInFocus = false
                    if (isPointInFocusArea(touchX, touchY)) {
                        if (isWithinTapSlop(touchDownX, event.x, touchDownY, event.y)) {
                            focusTargetClickHandler?.invoke()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> pressedInFocus = false
            }
        }

        // делаем overlay прозрачным, чтоб пропустить события
        if (pressedInFocus) {
            // Returning false on ACTION_DOWN means this view gets no further events from that
            // gesture. In that case the handler fires at the press, and the release check never
            // runs.
            if (!needConsumeTouchInFocusArea) {
                focusTargetClickHandler?.invoke()
            }
            return needConsumeTouchInFocusArea
        }
        return true

    }

}
