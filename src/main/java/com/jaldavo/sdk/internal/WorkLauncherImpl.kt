/*
 * Passes start and stop requests for a work spec to WorkProcessor through the task executor. Start
 * wraps processor.startWork in a lambda, while stop submits a StopWorkRunnable carrying the
 * caller's reason.
 */
package com.jaldavo.sdk.internal

import androidx.work.WorkerParameters

class WorkLauncherImpl
/**
 * @param processor [WorkProcessor] instance.
 * @param workTaskExecutor [TaskExecutor2] instance.
 */(private val processor: WorkProcessor, private val workTaskExecutor: TaskExecutor2) : WorkStopper {


    override fun startWork(workSpecId: WorkSpec2, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        workTaskExecutor.execute { processor.startWork(workSpecId, runtimeExtras) }
    }

    override fun stopWork(workSpecId: WorkSpec2, reason: Int) {
        workTaskExecutor.execute(StopWorkRunnable(processor, workSpecId, false, reason))

    }
}
