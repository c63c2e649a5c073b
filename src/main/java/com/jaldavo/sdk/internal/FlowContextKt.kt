/*
 * Helpers for running flow code in a given coroutine context. withUndispatchedContext starts block
 * directly on the caller's thread, without dispatching. The thread-context state for newContext is
 * installed around the start and restored afterwards. wrapCollector decides whether a collector
 * needs wrapping so that emissions carry a given context.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal fun <T> wrapCollector(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> = createSafeCollector(collector, context)

internal suspend fun <T, V> withUndispatchedContext(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextState(newContext),
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldState = updateThreadContext(newContext, countOrElement)
    try {
        // The continuation is wrapped so that block resumes with newContext. If block suspends,
        // the suspension marker is returned and the caller suspends too.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, newContext))
    } finally {
        // Runs even when block throws or suspends, so the thread is never left holding
        // newContext's state.
        restoreThreadContext(newContext, oldState)
    }
}

private fun <T> createSafeCollector(
    collector: FlowCollector<T>,
    emitContext: CoroutineContext
): FlowCollector<T> {
    // These two kinds of collectors are returned unchanged; any other one is wrapped with the emit context.
    if (collector is SafeFlowCollector<*>) return collector

    if (collector is ContextPreservingFlow<*>) return collector

    return RZ4(collector, emitContext)
}
