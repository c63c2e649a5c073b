package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.app.job.JobScheduler

/**
 * Returns the view of the given scheduler that is scoped to WorkManager's job namespace.
 */
internal object WorkJobSchedulerHolder {

    /**
     * Lint's API check is off here, so callers must ensure forNamespace exists on the device.
     */
    @SuppressLint("NewApi")
    fun forWorkNamespace(jobScheduler: JobScheduler): JobScheduler =
        jobScheduler.forNamespace("androidx.work.systemjobscheduler")
}
