/*
 * Declares a conversion from a nullable string to T that takes an optional fallback.
 */
package com.jaldavo.sdk.internal

interface OptionalLookup<T> {
    fun toOrDefault(value: String?, fallback: T? = null): T?
}
