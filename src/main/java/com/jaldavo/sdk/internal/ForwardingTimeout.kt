/*
 * Passes each overridden timeout and deadline operation through to a delegate Timeout that can be
 * swapped. This lets a wrapper's behaviour change at runtime while its users keep holding the same
 * object.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A [Timeout] which forwards all calls to another.
 */
open class ForwardingTimeout(private var delegate: Timeout) : Timeout() {

    override fun clearTimeout() = delegate.clearTimeout()
    override fun clearDeadline() = delegate.clearDeadline()
    override fun timeoutNanos() = delegate.timeoutNanos()
    override fun deadline(deadlineNanoTime: Long) = delegate.deadline(deadlineNanoTime)
    override fun hasDeadline() = delegate.hasDeadline()

    @Throws(IOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun timeout(timeout: Long, unit: TimeUnit) = delegate.timeout(timeout, unit)

    fun getDelegate(): Timeout = delegate

    /**
     * Returns this so the swap can be chained, and later calls reach the new delegate.
     */
    fun setDelegate(delegate: Timeout): ForwardingTimeout {
        this.delegate = delegate
        return this
    }
}
