/*
 * Single callback signalling that some operation has completed.
 */
package com.jaldavo.sdk.internal

internal interface CompletionCallback {
    fun onComplete()
}
