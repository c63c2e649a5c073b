/*
 * Thin wrapper over Typeface.create that takes a base typeface, a numeric weight and an italic
 * flag.
 */
package com.jaldavo.sdk.internal

object TypefaceFactory {

    fun createTypeface(typeface: android.graphics.Typeface, finalFontWeight: Int, finalFontStyle: Boolean): android.graphics.Typeface {
        return android.graphics.Typeface.create(typeface, finalFontWeight, finalFontStyle)
    }
}
