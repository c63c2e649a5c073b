package com.jaldavo.sdk.internal

/**
 * Adds a direct Long read on top of ValueHolder5.
 */
internal interface LongSource : ValueHolder5<Long> {
    fun readLong(): Long
}
