/*
 * Draws a clickable image with a colour overlay while it is disabled or pressed. The view swaps
 * the drawable it is given for a single-layer wrapper. The wrapper reads each new drawable state
 * and sets or clears the overlay filter itself.
 */
package com.rentania.mpuzzle.android.widget.shop.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.ColorFilters

class ShopPackClickableImageView : ClickableImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
        super(context, attrs, defStyle)

    /**
     * A null drawable stays null; any other drawable is wrapped so its filter follows the view's
     * state.
     */
    override fun createStateListDrawable(drawable: Drawable?): Drawable? =
        if (drawable == null) null else StateFilterDrawable(drawable)

    inner class StateFilterDrawable(drawable: Drawable) :
        LayerDrawable(arrayOf(drawable)) {
        override fun onStateChange(stateSet: IntArray): Boolean {
            // A state set without state_enabled counts as disabled, so an empty set still gets the
            // overlay.
            var enabled = false
            var pressed = false
            if (stateSet != null) {
                for (state in stateSet) {
                    if (state == android.R.attr.state_enabled) {
                        enabled = true
                    } else if (state == android.R.attr.state_pressed) {
                        pressed = true
                    }
                }
            }
            // Mutating first keeps the filter off other drawables that share this one's constant
            // state.
            mutate()
            // Overlay filter while disabled or pressed
            setColorFilter(if (!enabled) ColorFilters.overlayFilter else if (pressed) ColorFilters.overlayFilter else null)
            invalidateSelf()
            // The base class still passes the new state on to the wrapped layer.
            return super.onStateChange(stateSet)
        }

        // Always true, so the view sends state changes here even if the wrapped drawable is not
        // stateful.
        override fun isStateful(): Boolean {
            return true
        }
    }
}
