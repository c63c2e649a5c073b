/*
 * Sealed hierarchy whose single case carries a suspend transform on T, the continuation to resume
 * with its result, the last versioned state seen, and the caller's coroutine context.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

sealed class StateTransformation<T> {
    class Transition2<T>(
        val transform: suspend T.() -> T,
        val ack: ResumableContinuation<T>,
        val lastState: VersionedState<T>?,
        val callerContext: CoroutineContext
    ) : StateTransformation<T>()
}
