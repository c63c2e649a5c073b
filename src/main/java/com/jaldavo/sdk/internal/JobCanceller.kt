package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

/**
 * Cancels the wrapped [job] when cancelled.
 */
internal class JobCanceller(private val job: Job) : Cancelable {
    /**
     * Each call forwards to job.cancel with no guard against repeats.
     */
    override fun cancel() {
        job.cancel()
    }
}
