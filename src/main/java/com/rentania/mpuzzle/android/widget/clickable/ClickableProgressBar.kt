/*
 * Progress bar that passes each background and progress drawable, null included, through
 * StateDrawable.create before handing the result to the superclass.
 */
package com.rentania.mpuzzle.android.widget.clickable

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar

class ClickableProgressBar(
    context: Context,
    attrs: AttributeSet?,
) : ProgressBar(context, attrs) {

    override fun setBackground(background: Drawable?) {
        super.setBackground(StateDrawable.create(background))
    }

    override fun setProgressDrawable(drawable: Drawable?) {
        super.setProgressDrawable(StateDrawable.create(drawable))
    }
}
