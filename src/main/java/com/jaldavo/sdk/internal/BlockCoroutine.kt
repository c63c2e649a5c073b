/*
 * Wraps a suspend block in a job that serves as the block's receiver scope and completion; the
 * block is only begun from onStart.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

private class BlockCoroutine(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : ExceptionHandlingJob(parentContext, false) {

    private val continuation = CoroutineSingletons.createContinuation(block, receiver = this, completion = this)

    override fun onStart() {
        continuation.startCoroutineUndispatched(this)
    }

}
