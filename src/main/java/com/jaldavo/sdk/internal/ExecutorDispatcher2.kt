/*
 * Adapts a java.util.concurrent Executor into a coroutine dispatcher with delay support. Blocks
 * run through execute; delays and timeouts use the executor's own scheduling when it is a
 * ScheduledExecutorService and DefaultDelay otherwise. A rejected task cancels the coroutine
 * context with a CancellationException wrapping the rejection. A rejected dispatch additionally
 * reruns the block on the fallback default dispatcher. Equality and hashing go by the identity of
 * the wrapped executor.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher2(private val executor: Executor) : BaseDispatcher(), DelayScheduler {
    init {
        ExecutorTracker.track(executor)
    }

    override fun getExecutor(): Executor {
        return executor
    }

    /**
     * DispatchGuard.check runs before execute and again on the rejection path, before the context
     * is cancelled and the block is handed to the fallback dispatcher.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            val executor: Executor = getExecutor()
            DispatchGuard.check()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            DispatchGuard.check()
            reportRejection(context, e)
            DefaultConfigs.getFallbackDefault().dispatch(context, block)
        }
    }

    /**
     * A future is created only for a scheduled executor that accepts the task; cancelling the
     * continuation then cancels that future. Otherwise DefaultDelay takes over, even after a
     * rejection has already cancelled the context.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: ActiveContinuation<in Unit>) {
        var future: ScheduledFuture<*>? = null
        val executor = executor
        val scheduled: ScheduledExecutorService? =
            if (executor is ScheduledExecutorService) executor else null
        if (scheduled != null) {
            future = scheduleOn(
                scheduled,
                DispatchedResumeRunnable(this, continuation),
                continuation.context,
                timeMillis
            )
        }
        if (future != null) {
            invokeOnCancellation(continuation, CancelFutureOnCancel(future))
        } else {
            DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): Releasable {
        var future: ScheduledFuture<*>? = null
        val executor = executor
        val scheduled: ScheduledExecutorService? =
            if (executor is ScheduledExecutorService) executor else null
        if (scheduled != null) {
            future = scheduleOn(scheduled, block, context, timeMillis)
        }
        // The returned handle wraps the scheduled future; without one, DefaultDelay supplies the
        // handle.
        return if (future != null) {
            FutureDisposableHandle(future)
        } else {
            DefaultDelay.invokeOnTimeout(timeMillis, block, context)
        }
    }

    private fun reportRejection(context: CoroutineContext, cause: RejectedExecutionException) {
        cancelContext(context, CancellationUtils.createCancellationException("The task was rejected", cause))
    }

    /**
     * On rejection the context is cancelled and null is returned, which sends both callers to
     * DefaultDelay.
     */
    private fun scheduleOn(
        scheduler: ScheduledExecutorService,
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long
    ): ScheduledFuture<*>? {
        return try {
            scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            reportRejection(context, e)
            null
        }
    }

    /**
     * Only an ExecutorService is shut down; a plain Executor is left as it is.
     */
    override fun close() {
        val executor = getExecutor()
        val impl: ExecutorService? = if (executor is ExecutorService) executor else null
        impl?.shutdown()
    }

    override fun equals(other: Any?): Boolean {
        return other is ExecutorDispatcher2 && other.getExecutor() === getExecutor()
    }

    override fun hashCode(): Int {
        return System.identityHashCode(getExecutor())
    }

    override fun toString(): String {
        return getExecutor().toString()
    }
}
