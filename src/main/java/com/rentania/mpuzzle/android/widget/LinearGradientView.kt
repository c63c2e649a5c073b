/*
 * Fills the whole view with a two-color linear gradient. Its start and end points are given as
 * fractions of the view's width and height. Attributes supply the colors and positions.
 * onSizeChanged rebuilds the shader for the new size, and setColors rebuilds it and repaints.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.rentania.mpuzzle.android.IntegerResources
import com.rentania.mpuzzle.android.StyleableIds
import com.rentania.utils.getResColor
import com.rentania.utils.getResFloat

class LinearGradientView : View {

    var startColor = 0
        private set
    var endColor = 0
        private set
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context)
    /**
     * The context-only constructor skips loadAttributes, so colors and positions stay 0.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val attrs = context.obtainStyledAttributes(attrs, StyleableIds.LinearGradientView)
        try {
            startColor = attrs.getColor(StyleableIds.LinearGradientView_startColor, Color.WHITE)
            endColor = attrs.getColor(StyleableIds.LinearGradientView_endColor, Color.WHITE)
            // Positions are fractions of the view size: startX 0.5 on a 300-pixel-wide view puts
            // the start at x = 150. Defaults come from float resources.
            startX = attrs.getFloat(StyleableIds.LinearGradientView_startXPosition, context.getResFloat(IntegerResources.default_bg_gradient_start_x))
            startY = attrs.getFloat(StyleableIds.LinearGradientView_startYPosition, context.getResFloat(IntegerResources.default_bg_gradient_start_y))
            endX = attrs.getFloat(StyleableIds.LinearGradientView_endXPosition, context.getResFloat(IntegerResources.default_bg_gradient_end_x))
            endY = attrs.getFloat(StyleableIds.LinearGradientView_endYPosition, context.getResFloat(IntegerResources.default_bg_gradient_end_y))
        } finally {
            attrs.recycle()
        }
    }

    private fun updateShader() {
        // The shader uses absolute pixel coordinates, so it has to be rebuilt whenever the size
        // changes; CLAMP repeats the end colors beyond the gradient line.
        val sh = LinearGradient(width * startX, height * startY, width * endX, height * endY, startColor, endColor,
                Shader.TileMode.CLAMP)
        paint.shader = sh
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        // The shader would otherwise be rebuilt only on the next size change, so it is rebuilt
        // here before invalidating.
        updateShader()
        invalidate()
    }

    fun setColorsRes(startColorId: Int, endColorId: Int) {
        setColors(getResColor(startColorId), getResColor(endColorId))
    }
}
