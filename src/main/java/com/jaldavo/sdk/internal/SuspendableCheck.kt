/*
 * Check that reports whether work is active and can suspend until it completes.
 */
package com.jaldavo.sdk.internal

interface SuspendableCheck {
    val isActive: Boolean
    suspend fun awaitCompletion()
}
