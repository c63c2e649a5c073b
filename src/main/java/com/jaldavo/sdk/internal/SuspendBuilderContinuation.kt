/*
 * Runs a suspend transformation block without growing the call stack on nested calls. Each
 * transform call inside the block stores its caller's continuation and the new argument, then
 * suspends. runLoop then starts the block again for that argument. When a block run finishes,
 * runLoop resumes the stored caller with the outcome. When the outermost run finishes, resumeWith
 * on this object clears cont and stores the result, which ends the loop. There is no dispatcher,
 * so all steps run on the thread calling runLoop.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private class SuspendBuilderContinuation<T, R>(
    block: suspend SuspendTransformer<T, R>.(T) -> R,
    value: T,
) : SuspendTransformer<T, R>(),
    Continuation<R> {
    @Suppress("UNCHECKED_CAST")
    private var block = block as suspend SuspendTransformer<*, *>.(Any?) -> Any?
    private var value: Any? = value
    @Suppress("UNCHECKED_CAST")
    private var cont: Continuation<Any?>? = this as Continuation<Any?>

    // emptyValue marks that no result is pending yet
    private var result: Result<Any?> = emptyValue

    override suspend fun transform(value: T): R = suspendCoroutineUninterceptedOrReturn { continuation ->
        @Suppress("UNCHECKED_CAST")
        this.cont = continuation as Continuation<Any?>
        this.value = value
        COROUTINE_SUSPENDED
    }

    // Keeps resuming the pending continuation until no continuation is left, then returns the final result
    fun runLoop(): R {
        while (true) {
            val currentValue = result
            val continuation = cont

            if (continuation == null) {
                @Suppress("UNCHECKED_CAST")
                return (currentValue as Result<R>).getOrThrow()
            }

            if (emptyValue == currentValue) {
                val outcome = try {
                    block.startCoroutineUninterceptedOrReturn(this, value, continuation)
                } catch (th: Throwable) {
                    // A throwing block is handed to the waiting caller as a failure instead of
                    // escaping runLoop.
                    continuation.resumeWith(Result.failure(th))
                    continue
                }
                if (outcome !== COROUTINE_SUSPENDED) {
                    continuation.resumeWith(Result.success(outcome))
                }
            } else {
                result = emptyValue
                continuation.resumeWith(currentValue)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        this.cont = null
        this.result = result
    }
}
