/*
 * Builds a Pipeline for a subject and context from a list of interceptors, choosing the
 * implementation by debug settings.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object PipelineFactory {
    fun <TSubject : Any, TContext : Any> create(
        context: TContext,
        interceptors: List<CancellationHandler<
                in Pipeline<TSubject, TContext>,
                in TSubject,
                in Continuation<Unit>,
                out Any?>>,
        subject: TSubject,
        coroutineContext: CoroutineContext,
        debugMode: Boolean,
    ): Pipeline<TSubject, TContext> {
        // SimplePipeline is used only when both the global PipelineDebug switch and the debugMode
        // argument are off; otherwise CoroutinePipeline also receives the coroutineContext.
        return if (!PipelineDebug.isEnabled() && !debugMode) {
            SimplePipeline(subject, context, interceptors)
        } else {
            CoroutinePipeline(context, interceptors, subject, coroutineContext)
        }
    }
}
