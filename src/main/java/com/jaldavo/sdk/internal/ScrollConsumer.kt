/*
 * Contract for a component that takes scroll deltas and flings and reports scrollability.
 */
package com.jaldavo.sdk.internal

internal interface ScrollConsumer {
    suspend fun preFling(available: y65): y65
    fun consumeScroll(scroll: Long): Long
    fun canScroll(): Boolean
}
