/*
 * Frame layout that clips the drawing of its children to an optional path; a null path draws them
 * unclipped.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class ClipFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var path: Path? = null
        set(value) {
            field = value
            // Redraws at once so a new or cleared path takes effect.
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        path?.let(canvas::clipPath)
        super.dispatchDraw(canvas)
    }
}
