/*
 * Receives frame times in nanoseconds and releases tokens of type T.
 */
package com.jaldavo.sdk.internal

interface FrameSink<T> {
    fun release(token: T)

    fun onFrame(timeNanos: Long)
}
