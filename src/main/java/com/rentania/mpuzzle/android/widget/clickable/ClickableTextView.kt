/*
 * Darkens the text while the view is pressed and enabled, animating its color through a state-list
 * animator built from the current default text color. Each outside setTextColor call rebuilds the
 * animator so its target colors follow the new color, while the animator's own color writes raise
 * a flag that suppresses that rebuild.
 */
package com.rentania.mpuzzle.android.widget.clickable

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.jaldavo.sdk.internal.IntTypeProperty
import com.jaldavo.sdk.internal.IntegerRes
import com.jaldavo.sdk.internal.ResourceUtils
import com.jaldavo.sdk.internal.StyleableIds

open class ClickableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Set while the animator changes the color, so setTextColor does not rebuild the animator
    private var updatingColor = false

    /**
     * Lets ObjectAnimator drive the text color; the getter reads the color now showing.
     */
    private val textColorProperty: Property<TextView, Int> = object : IntTypeProperty<TextView>("textColor") {
        override fun get(target: TextView): Int {
            return target.currentTextColor
        }

        override fun setIntValue(target: TextView, value: Int) {
            updatingColor = true
            target.setTextColor(value)
            updatingColor = false
        }
    }

    var needClickFade: Boolean = true
        set(value) {
            field = value
            stateListAnimator = if (value) createStateListAnimator() else null
        }

    init {
        // Built here because setTextColor calls made inside the superclass constructor skip the
        // rebuild: needClickFade still holds false until its initializer runs.
        stateListAnimator = createStateListAnimator()

        val a = context.obtainStyledAttributes(attrs, StyleableIds.ClickableTextView)
        try {
            if (a.getBoolean(StyleableIds.ClickableTextView_underline, false)) {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        } finally {
            a.recycle()
        }
    }

    private fun createStateListAnimator(): StateListAnimator {
        val color = textColors.defaultColor
        // Example: opaque white blended 40% toward black gives 0xFF999999.
        val pressedColor = ColorUtils.blendARGB(color, Color.BLACK, 0.4f)
        val listAnimator = StateListAnimator()
        // Pressed-and-enabled goes first since the first matching state set wins; disabled matches
        // neither set, so the color is left as is.
        listAnimator.addState(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            createColorAnimator(pressedColor)
        )
        listAnimator.addState(
            intArrayOf(android.R.attr.state_enabled),
            createColorAnimator(color)
        )
        return listAnimator
    }

    private fun createColorAnimator(color: Int): ObjectAnimator {
        val of = ObjectAnimator.ofArgb(this, textColorProperty, color)
        of.duration = ResourceUtils.getIntegerAsLong(context, IntegerRes.pressed_fade_duration)
        return of
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        // A color change does not bring back a fade that was turned off.
        if (!updatingColor && needClickFade) {
            stateListAnimator = createStateListAnimator()
        }
    }

    companion object

}
