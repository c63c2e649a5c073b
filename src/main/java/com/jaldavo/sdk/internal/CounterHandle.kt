/*
 * Contract for a counter whose count can be read and reset.
 */
package com.jaldavo.sdk.internal

internal interface CounterHandle {

    fun reset()

    val count: Int
}
