package com.jaldavo.sdk.internal

/**
 * Cancels the wrapped [job] when cancelled.
 */
internal class JobCanceller(private val job: Job2) : Cancelable {
    /**
     * Each call forwards to job.cancel with no guard against repeats.
     */
    override fun cancel() {
        job.cancel()
    }
}
