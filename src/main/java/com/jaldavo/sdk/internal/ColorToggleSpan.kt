/*
 * ClickableSpan whose text colour switches between a normal and a touched colour depending on a
 * pressed flag.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorToggleSpan(
    private val textColor: Int,
    private val touchedTextColor: Int
) : ClickableSpan() {
    private var pressed: Boolean = false

    /**
     * Only stores the flag. The new colour shows up the next time updateDrawState runs.
     */
    fun setPressed(state: Boolean) {
        pressed = state
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) touchedTextColor else textColor
    }
}
