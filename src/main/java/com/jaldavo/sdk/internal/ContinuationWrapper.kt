/*
 * Wraps a continuation so it runs under a different coroutine context, passes every result through
 * unchanged and exposes the wrapped continuation as the caller frame.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContinuationWrapper<T>(
    private val uCont: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T>, StackFrame {
    override val callerFrame: StackFrame?
        get() = uCont as? StackFrame

    override fun resumeWith(result: Result<T>) {
        uCont.resumeWith(result)
    }
}
