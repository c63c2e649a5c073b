/*
 * Exposes the constructor's direction as count; reset only sets a consumed flag, which never
 * clears.
 */
package com.jaldavo.sdk.internal

class FocusRequest(private val requestedFocusDirection: Int) : CounterHandle {

    private var consumed = false

    override fun reset() {
        consumed = true
    }

    override val count: Int
        get() = requestedFocusDirection

    fun isConsumed(): Boolean = consumed
}
