/*
 * Clips child drawing to a rounded rectangle whose four corner radii come from XML attributes.
 * onSizeChanged rebuilds the clip path for the new bounds, and dispatchDraw applies it before the
 * children draw. The layout's own background is drawn before dispatchDraw, so it is not clipped.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jaldavo.sdk.internal.AppStyleables

class RoundedCornerFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val corners: FloatArray

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, AppStyleables.RoundedCornerFrameLayout, defStyleAttr, 0).run {

                // Each per-corner radius falls back to the general radius, which falls back to 0;
                // corner_radius=8px with corner_radius_t_l=0 squares only the top-left corner.
                val generalRadius = getDimension(AppStyleables.RoundedCornerFrameLayout_corner_radius, 0f)

                val topLeft = getDimension(AppStyleables.RoundedCornerFrameLayout_corner_radius_t_l, generalRadius)
                val topRight = getDimension(AppStyleables.RoundedCornerFrameLayout_corner_radius_t_r, generalRadius)
                val bottomRight = getDimension(AppStyleables.RoundedCornerFrameLayout_corner_radius_b_r, generalRadius)
                val bottomLeft = getDimension(AppStyleables.RoundedCornerFrameLayout_corner_radius_b_l, generalRadius)

                // Eight values as x/y radius pairs, clockwise from top-left, in the order
                // Path.addRoundRect expects.
                corners = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)

                recycle()
            }
        } else {
            // Without attributes, all four corners stay square (x/y radius pairs of zero).
            corners = FloatArray(8)
        }

        // Clears the skip-draw flag so this view's own draw pass runs.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Reset first so rectangles from earlier sizes do not accumulate in the path.
        clipPath.reset()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(rect, corners, Path.Direction.CW)
    }
}
