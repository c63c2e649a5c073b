package io.oblatec.internal.coroutines

import java.util.Collections
import kotlinx.coroutines.Job

/**
 * Tracks coroutine jobs and cancels them on demand.
 *
 * For thread safety it uses synchronized set.
 */
internal interface JobRegistry {
    fun add(job: Job)
    fun cancelAll()

    class DefaultJobRegistry : JobRegistry {
        private val jobs = Collections.synchronizedSet(mutableSetOf<Job>())

        @Synchronized
        override fun add(job: Job) {
            jobs.add(job)
        }

        @Synchronized
        override fun cancelAll() {
            // The set is copied before cancelling. Jobs leave the set only here, not when they
            // complete.
            jobs.toList().forEach { it.cancel() }
            jobs.clear()
        }
    }
}
