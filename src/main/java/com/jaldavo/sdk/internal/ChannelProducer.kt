package com.jaldavo.sdk.internal

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the channel of this producer is closed, then invokes [block],
 * also when the wait fails or is cancelled.
 *
 * Must be called from the producer's own coroutine.
 */
suspend fun Kg3<*>.awaitCloseSuspend(block: () -> Unit) {
    check(coroutineContext[CoroutineJob] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        // Suspends until closed; cancelling the producer throws here, and finally still runs
        // block.
        suspendCancellableCoroutine<Unit> { continuation ->
            // Resumes once the channel gets closed.
            e { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}

public fun <E> CoroutineScope.produceChannel(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: RJ = RJ.SUSPEND,
    start: StartMode = StartMode.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend Kg3<E>.() -> Unit
): EventChannel<E> {
    val channel = ChannelFactory.b<E>(capacity, onBufferOverflow)
    val newContext = ni0.j(this, context)

    return ChannelJob(newContext, channel).apply {
        // The completion handler is registered before start, so it is in place even if block ends
        // at once.
        onCompletion?.let(this::o)
        h1(start, this, block)
    }
}

/**
 * Same as produceChannel with suspend on overflow, default start and no completion handler.
 */
public fun <E> CoroutineScope.produceChannelDefault(
    context: CoroutineContext,
    capacity: Int,
    block: suspend Kg3<E>.() -> Unit
): EventChannel<E> = produceChannel(context, capacity, RJ.SUSPEND, StartMode.DEFAULT, null, block)
