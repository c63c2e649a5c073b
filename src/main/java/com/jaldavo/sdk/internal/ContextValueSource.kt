/*
 * Supplies a Long by delegating to PreferenceHelper.readLongValue with the context it was given.
 */
package com.jaldavo.sdk.internal

internal class ContextValueSource(
    private val context: android.content.Context
) : com.jaldavo.sdk.internal.LongValueProvider {

    override fun getNumericValue(): Long {

        return com.jaldavo.sdk.internal.PreferenceHelper.readLongValue(context)
    }
}
