/*
 * Coroutine dispatcher that hands every block to WorkerScheduler.dispatchTask; the two dispatch
 * overrides differ only in the third flag they pass.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object IoDispatcher : CoroutineDispatcher() {
    override fun E(context: CoroutineContext, block: Runnable) {
        WorkerScheduler.dispatchTask(block, true, true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        // At or above SchedulerLimits.maxPoolSize, this dispatcher is returned under the given
        // name instead of a limited view.
        return if (parallelism >= SchedulerLimits.maxPoolSize) withName(name)
        else super.limitedParallelism(parallelism, name)
    }

    override fun y(context: CoroutineContext, block: Runnable) {
        WorkerScheduler.dispatchTask(block, true, false)
    }

    override fun toString(): String = "Dispatchers.IO"
}
