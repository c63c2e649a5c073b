/*
 * WorkManager request type built through its own Builder, where create builds a request for a
 * worker class with default settings.
 */
package com.jaldavo.sdk.internal

import androidx.work.ListenableWorker
import androidx.work.WorkRequest

class WorkerJob(builder: Builder) : WorkRequest(builder.id(), builder.workSpec(), builder.tags()) {

    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, WorkerJob>(workerClass) {
        override fun self() = this
        override fun buildInternal(): WorkerJob {
            // Rejects any build that sets backoff criteria while the constraints require the
            // device to be idle.
            require(!backoffCriteriaSet() || workSpec().constraints.requiresDeviceIdle().not()) { "Cannot set backoff criteria on an idle mode job" }
            return WorkerJob(this)
        }
    }

    companion object {

        @JvmStatic
        fun create(workerClass: Class<out ListenableWorker>): WorkerJob = Builder(workerClass).build()
    }
}
