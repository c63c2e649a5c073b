/*
 * Walks the cause chain to its last throwable, or returns the receiver.
 */
package com.jaldavo.sdk.internal

fun Throwable.getRootCause(): Throwable? {
    var rootCause: Throwable? = this
    while (rootCause?.cause != null) {
        rootCause = rootCause.cause
    }
    return rootCause
}
