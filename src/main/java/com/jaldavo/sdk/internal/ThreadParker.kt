/*
 * Parks the calling thread for up to a frame's nanoseconds; release unparks a given thread to wake
 * it early.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.locks.LockSupport

internal object ThreadParker : FrameSink<Thread> {
    override fun onFrame(timeNanos: Long) {
        // A negative duration throws IllegalArgumentException before any parking happens.
        require(timeNanos >= 0L)
        LockSupport.parkNanos(timeNanos)
    }

    override fun release(token: Thread) {
        LockSupport.unpark(token)
    }
}
