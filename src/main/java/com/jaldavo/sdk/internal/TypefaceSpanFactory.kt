/*
 * Builds a TypefaceSpan that applies the given Typeface object directly rather than a font family
 * name.
 */
package com.jaldavo.sdk.internal

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan {
        return TypefaceSpan(typeface)
    }
}
