/*
 * Exposes one Long value through getNumericValue.
 */
package com.jaldavo.sdk.internal

interface LongValueProvider {
    fun getNumericValue(): Long
}
