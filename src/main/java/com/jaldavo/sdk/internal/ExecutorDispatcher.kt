/*
 * Coroutine dispatcher that sends every block to one TaskScheduler built from the constructor's
 * pool sizes, keep-alive time and name.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import app.scheduling.TaskScheduler

internal open class ExecutorDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : BaseDispatcher() {
    /**
     * Created once during construction; the executor property returns this same instance.
     */
    private var scheduler = createExecutor()

    override val executor: Executor
        get() = scheduler

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Normal dispatch asks for fair scheduling, while dispatchYield below uses the scheduler's
        // default arguments.
        scheduler.dispatch(block, fair = true)
    }

    private fun createExecutor(): TaskScheduler =
        TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    /**
     * Passes the context flag and fairness straight through to the scheduler.
     */
    fun submitTask(block: Runnable, context: Boolean, fair: Boolean) =
        scheduler.dispatch(block, context, fair)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }
}
