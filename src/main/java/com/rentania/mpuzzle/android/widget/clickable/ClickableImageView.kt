/*
 * Image view that gives presses a fade through an inflated state-list animator, and lets
 * subclasses wrap every drawable passed to setImageDrawable before it is shown.
 */
package com.rentania.mpuzzle.android.widget.clickable

import android.animation.AnimatorInflater
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jaldavo.sdk.internal.AnimatorIds

open class ClickableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var needClickFade: Boolean = false
        set(value) {
            field = value
            // Turning this off drops any animator, including one from layout attributes; turning
            // it on replaces it with a freshly inflated one.
            stateListAnimator = if (value) createPressedAnimator() else null
        }

    init {
        // Keeps an animator already supplied by the style or layout, and skips inflation in the
        // layout preview.
        if (stateListAnimator == null && !isInEditMode) {
            stateListAnimator = createPressedAnimator()
        }
    }

    /** Wraps each image drawable before it is set; subclasses give it a state look. */
    protected open fun createStateListDrawable(drawable: Drawable?): Drawable? = drawable

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(createStateListDrawable(drawable))
    }

    private fun createPressedAnimator(): StateListAnimator {
        return AnimatorInflater.loadStateListAnimator(context, AnimatorIds.pressed_fade_animator)
    }
}
