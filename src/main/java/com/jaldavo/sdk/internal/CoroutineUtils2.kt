package com.jaldavo.sdk.internal

import kotlin.Unit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.coroutines.Continuation

internal object CoroutineUtils2 {

    /**
     * Creates a coroutine for the given [receiver] and [completion] without intercepting it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <R, T> Function2<R, SdkContinuation<T>, Any?>.createCoroutineUnintercepted(receiver: R, completion: SdkContinuation<T>): SdkContinuation<Unit> {
        val probeCompletion = CoroutineDebug.probeCreated(completion)
        // A Continuation builds its own coroutine through create, so the wrapper state machine
        // below is only used for other function objects.
        if (this is Continuation) {
            return this.create(receiver, probeCompletion)
        }
        val context = probeCompletion.context
        // An empty context gets a RestrictedSdkContinuation, which takes no context; any other
        // context is handed to SdkContinuationImpl.
        return if (context === EmptyCoroutineContext) {
            object : RestrictedSdkContinuation(probeCompletion as SdkContinuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // Label moves to 1 before the call, so a resume during the call takes
                            // the second branch and does not start the function again.
                            ResultChecks.throwIfFailure(result) // Rethrow exceptions that could have happened from previous start
                            (this@createCoroutineUnintercepted as Function2<R, SdkContinuation<Any?>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            ResultChecks.throwIfFailure(result) // Rethrow exceptions that could have happened from previous start
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            } as SdkContinuation<Unit>
        } else {
            object :
                SdkContinuationImpl(probeCompletion as SdkContinuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            ResultChecks.throwIfFailure(result) // Rethrow exceptions that could have happened from previous start
                            (this@createCoroutineUnintercepted as Function2<R, SdkContinuation<Any?>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            ResultChecks.throwIfFailure(result) // Rethrow exceptions that could have happened from previous start
                            result
                        }
                        else -> error("This coroutine had already completed")
                    }
            } as SdkContinuation<Unit>
        }
    }

    /**
     * Wrapping for suspendable functions
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    private fun <T> SdkContinuation<T>.wrapCompletion(): SdkContinuation<T> {
        // Both branches pass a successful result through unchanged and rethrow a failed one, so a
        // failure reaches completion as an exception.
        val context = this.context
        return if (context === EmptyCoroutineContext) {
            object : RestrictedSdkContinuation(this as SdkContinuation<Any?>) {
                override fun invokeSuspend(result: Any?): Any? {
                    ResultChecks.throwIfFailure(result)
                    return result
                }
            } as SdkContinuation<T>
        } else {
            object : SdkContinuationImpl(this as SdkContinuation<Any?>, context) {
                override fun invokeSuspend(result: Any?): Any? {
                    ResultChecks.throwIfFailure(result)
                    return result
                }
            } as SdkContinuation<T>
        }
    }

    /**
     * Returns the intercepted continuation, or this one when it cannot be intercepted.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <T> SdkContinuation<T>.intercepted(): SdkContinuation<T> =
        (this as? SdkContinuationImpl)?.intercepted() as SdkContinuation<T>? ?: this

    /**
     * Invokes this function with [receiver], [param] and a wrapped [completion].
     */
    @JvmStatic
    public fun <R, P, T> TriFunction<R, P, SdkContinuation<T>, Any?>.startCoroutineUndispatched(receiver: R, param: P, completion: SdkContinuation<T>): Any? {
        // The function runs at once on the calling thread. Its return value is either the result
        // or the marker that it suspended, and later results go to the wrapped completion.
        val wrappedCompletion = CoroutineDebug.probeCreated(completion).wrapCompletion()
        return invoke(receiver, param, wrappedCompletion)
    }

    /**
     * Invokes this function with [receiver] and a wrapped [completion].
     */
    @JvmStatic
    public fun <R, T> Function2<R, SdkContinuation<T>, Any?>.startCoroutineUndispatched(receiver: R, completion: SdkContinuation<T>): Any? {
        // Same as the three-argument form, but without the extra param.
        val wrappedCompletion = CoroutineDebug.probeCreated(completion).wrapCompletion()
        return invoke(receiver, wrappedCompletion)
    }
}
