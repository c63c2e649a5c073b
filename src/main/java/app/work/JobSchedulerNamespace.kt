package app.work

import android.app.job.JobScheduler

private object JobSchedulerNamespace {
    // Scopes the scheduler to the WorkManager job namespace.
    fun forNamespace(jobScheduler: JobScheduler): JobScheduler =
        jobScheduler.forNamespace("androidx.work.systemjobscheduler")
}
