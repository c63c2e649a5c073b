package com.jaldavo.sdk.internal

/**
 * Single-method callback; onDone carries no result or error.
 */
interface Callback5 {
    fun onDone()
}
