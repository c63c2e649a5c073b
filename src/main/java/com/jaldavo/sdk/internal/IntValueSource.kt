package com.jaldavo.sdk.internal

/**
 * Exposes the provided Int through intValue.
 */
interface IntValueSource : ValueProvider<Int> {
    val intValue: Int
}
