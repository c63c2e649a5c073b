/*
 * Runs as a coroutine that also acts as a channel, sending every channel call to the wrapped
 * channel. Cancelling the wrapper cancels the channel and the coroutine with the same exception.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.AbstractCoroutine

internal open class ChannelJobWrapper<E>(
    parentContext: CoroutineContext,
    protected val channel: Channel<E>,
    initParentJob: Boolean,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> by channel {

    /**
     * Does nothing if already cancelled. A null cause is replaced by a JobCancellationException
     * that names this job.
     */
    final override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(this), null, this))
    }

    /**
     * Cancels the underlying channel and this coroutine with the given [cause].
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = createCancellationException(this, cause)
        // The channel is cancelled before the coroutine, using the exception built from the cause.
        channel.cancel(exception)
        cancelCoroutine(exception)
    }

    /**
     * Returns the wrapper itself, so cancelling the result still cancels both.
     */
    fun asChannel(): Channel<E> = this
}
