package com.rentania.mpuzzle.android

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's job scheduler, driven as the system drives it. WorkManager hands the program's work
 * to JobScheduler (SystemJobScheduler); Robolectric keeps those jobs but never starts them, and
 * WorkManager's in-process GreedyScheduler stays idle because Robolectric leaves
 * ApplicationInfo.processName unset, so the test's process looks like a secondary one. The system
 * starts a job on the manifest's SystemJobService once its constraints are met: [runUntil] does
 * that for each pending job, on a device that is online, until [done] holds (at most 30 s).
 * WorkManager schedules in a JobScheduler namespace of its own, and Robolectric keeps a namespace's
 * jobs in the one scheduler instance that WorkManager holds.
 */
object SystemJobs {
    fun runUntil(done: () -> Boolean) {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication()) as WorkManagerImpl
        val scheduler = SystemJobScheduler::class.java.getDeclaredField("mJobScheduler").apply { isAccessible = true }
            .get(workManager.schedulers.filterIsInstance<SystemJobScheduler>().single()) as JobScheduler
        val service = Robolectric.buildService(SystemJobService::class.java).create().get()
        val started = mutableSetOf<Int>()
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "the work did not finish" }
            for (job in scheduler.allPendingJobs) if (started.add(job.id)) service.onStartJob(parameters(job))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun parameters(job: JobInfo) =
        JobParameters(null, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null)
}
