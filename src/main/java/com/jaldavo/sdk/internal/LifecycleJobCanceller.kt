/*
 * Ties a coroutine Job to a Lifecycle: start registers this object as an observer, and the destroy
 * callback then cancels the job. awaitLifecycle delegates to lifecycle.awaitStarted.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

/**
 * A [RequestDelegate] that cancels the associated [Job] when the lifecycle is destroyed.
 */
internal class LifecycleJobCanceller(
    private val lifecycle: Lifecycle,
    private val job: Job
) : RequestDelegate, LifecycleCallbacks {

    override suspend fun awaitLifecycle() {
        lifecycle.awaitStarted()
    }

    override fun start() {
        lifecycle.addObserver(this)
    }

    /**
     * Once the observer is removed here, a later destroy no longer cancels the job.
     */
    override fun complete() {
        lifecycle.removeObserver(this)
    }

    fun cancelJob() {
        job.cancel()
    }

    override fun onDestroy(owner: LifecycleProvider) {
        cancelJob()
    }
}
