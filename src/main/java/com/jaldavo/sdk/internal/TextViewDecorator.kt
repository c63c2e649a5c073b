package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.widget.TextView

/**
 * Styles a text that acts as a link (the showcase's "show more" row): its text is underlined.
 */
object TextViewDecorator {

    @JvmStatic
    fun decorate(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
