package com.jaldavo.sdk.internal

/**
 * Contains stable empty stack traces
 */
internal object EmptyStackTraces {
    /**
     * One shared zero-length array, so callers need not allocate their own.
     */
    val emptyStackTrace: Array<StackTraceElement> = arrayOf()
}
