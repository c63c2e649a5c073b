/*
 * Contract for a limited counter that can be set, added to or cleared.
 */
package com.jaldavo.sdk.internal

interface Counter {
    val limit: Int
    val counter: Int

    fun setCounter(counter: Int)
    fun addToCounter(counter: Int)
    fun clear()
}
