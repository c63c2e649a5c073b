/*
 * A TypefaceResolver that returns the same wrapped typeface whatever weight, style or synthesis is
 * asked for.
 */
package com.jaldavo.sdk.internal

import android.graphics.Typeface

internal class TypefaceHolder(private val typeface: Typeface) : TypefaceResolver {

    override fun resolve(fontWeight: CoroutineScopeHolder, fontStyle: Int, synthesis: Int): Typeface {
        return typeface
    }
}
