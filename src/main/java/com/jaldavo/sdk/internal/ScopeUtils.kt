package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Creates a scope for [context], adding a new job when the context has none. */
fun createScope(context: CoroutineContext): CoroutineScope = ContextScope2(
    if (context[ScopeJob] != null) context else context + createJob()
)

/** Creates a scope with a supervisor job and the dispatcher from [DispatcherProvider]. */
fun createDefaultScope(): CoroutineScope = ContextScope2(
    createSupervisorJob() + DispatcherProvider.getTertiaryDefault()
)

/**
 * Cancels the job of [scope] with a cancellation exception built from [message] and [cause].
 */
fun cancelWithMessage(
    scope: CoroutineScope,
    message: String,
    cause: Throwable? = null
) = cancelScope(scope, CancellationUtils.createCancellationException(message, cause))

/**
 * Cancels the job in the context of [scope] with [cause].
 * Throws [IllegalStateException] when the context has no job.
 */
fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null) {
    val jobContext = scope.coroutineContext[ScopeJob]
        ?: error("Scope cannot be cancelled because it does not have a job: $scope")
    jobContext.cancel(cause)
}

/**
 * Runs [block] in a new scoped coroutine bound to the caller's context and continuation.
 */
suspend fun <R> runInScope(
    block: suspend CoroutineScope.() -> R
): R =
    suspendCoroutineUninterceptedOrReturn { completion ->
        val coroutine = ScopedCoroutine(completion.context, completion)
        // The result of startUndispatched is returned as-is. A value completes this call at once;
        // COROUTINE_SUSPENDED makes the caller wait until the scoped coroutine completes.
        startUndispatched(coroutine, coroutine, block)
    }

/**
 * Checks that the job in the context of [scope] is still active.
 */
fun ensureActive(scope: CoroutineScope) = ensureContextActive(scope.coroutineContext)

/**
 * Returns whether the job of [scope] is active; a scope without a job counts as active.
 */
fun isScopeActive(scope: CoroutineScope): Boolean = scope.coroutineContext[ScopeJob]?.isActive ?: true

/**
 * Elements of context replace same-key elements of the scope's context. No job is added, so the
 * result can lack one.
 */
fun plusContext(
    scope: CoroutineScope,
    context: CoroutineContext,
): CoroutineScope = ContextScope2(scope.coroutineContext + context)
