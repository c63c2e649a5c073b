package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import io.reactivex.Single

/**
 * Creates a cold [Single] which runs a given [block] in a coroutine.
 *
 * Every subscription runs the block in a separate coroutine instance.
 *
 * @param context A [CoroutineContext] to run [block]; it must not contain a [Job].
 * @param block A coroutine whose result is emitted by the [Single].
 */
fun <T : Any> rxSingle(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> {
    // A Job here would tie the coroutine to an outside lifecycle; cancellation must go only
    // through the Disposable.
    require(context[Job] === null) { "Single context cannot contain job in it." +
            "Its lifecycle should be managed via Disposable handle. Had $context" }
    return rxSingleIn(EmptyScope.instance, context, block)
}

private fun <T : Any> rxSingleIn(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> = Single.create { emitter -> startRxSingle(scope, context, block, emitter) }

private fun <T : Any> startRxSingle(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
    emitter: SingleCallback<T>
) {
    val newContext = scope.newCoroutineContext(context)
    val coroutine = RxSingleCoroutine(newContext, emitter)
    // The cancel handle is handed over before start, so disposal can reach the coroutine from its
    // first step.
    emitter.onSubscribe(JobCanceller(coroutine))
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}
