package com.jaldavo.sdk.internal

import android.graphics.Typeface

internal class TypefaceCacheEntry(
    resolveResult: ValueProvider<out Any>,
    private val next: TypefaceCacheEntry?
) {

    @Suppress("UNCHECKED_CAST")
    private val resolveResult: ValueProvider<Any> = resolveResult as ValueProvider<Any>

    /**
     * Captured once; isStale compares by identity against this instance.
     */
    private val value: Any = resolveResult.value

    /**
     * Throws ClassCastException if the provider yielded something other than a Typeface.
     */
    fun getTypeface(): Typeface = value as Typeface

    // True when this entry or any later one in the chain now resolves to a different instance.
    fun isStale(): Boolean {
        return resolveResult.value !== value || (next != null && next.isStale())
    }
}
