/*
 * TextView helpers that color a substring, set a text color from a color resource, and turn on
 * underlining without clearing the other paint flags.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

internal fun TextView.highlightSubstring(text: String, colorSubstring: String, @ColorInt color: Int) {
    // Only the first occurrence is colored: in "a-b-b", "b" spans 2 to 3. If it is absent, indexOf
    // gives -1 and the span start is negative.
    val indexStart = text.indexOf(colorSubstring)
    val indexEnd = indexStart + colorSubstring.length
    val spannable = SpannableString(text)
    spannable.setSpan(ForegroundColorSpan(color), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    this.setText(spannable, TextView.BufferType.SPANNABLE)
}

internal fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(ResourceUtils.getColor(colorRes))

internal fun TextView.setUnderline() {
    paintFlags = paintFlags or (Paint.UNDERLINE_TEXT_FLAG)
}
