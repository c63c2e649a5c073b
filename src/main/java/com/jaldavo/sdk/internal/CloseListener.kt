/*
 * A single-method callback, usable as a lambda, run on close.
 */
package com.jaldavo.sdk.internal

internal fun interface CloseListener {
    fun onClose()
}
