/*
 * Reports a stack trace made of one frame built from the tag, followed by the frames of the
 * innermost cause.
 */
package com.rentania.mpuzzle.android

open class TaggedException(private val throwable: Throwable, private val tag: String) : Exception() {
    private val stackTraceElements: Array<StackTraceElement> = buildList {
        add(StackTraceElement(tag, tag, tag, 1))
        var cause = throwable
        // Walks down to the root cause and stops when a cause points at itself.
        while (cause.cause != null && cause.cause != cause) {
            cause = cause.cause!!
        }
        addAll(cause.stackTrace.asIterable())
    }.toTypedArray()

    override fun getStackTrace(): Array<StackTraceElement> = stackTraceElements
}
