/*
 * Resolves a Typeface from a weight and style, optionally within a named font family.
 */
package com.jaldavo.sdk.internal

import android.graphics.Typeface

interface TypefaceProvider {
    fun getTypeface(fontWeight: CoroutineScopeHolder, fontStyle: Int): Typeface
    fun getTypefaceByName(name: NamedFontFamily, fontWeight: CoroutineScopeHolder, fontStyle: Int): Typeface
}
