/*
 * Runs submitted tasks one at a time, in submission order, on the delegate executor.
 */
package com.jaldavo.sdk.internal

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor2(private val executor: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()

    private var activeTask: Runnable? = null

    private val lock = Any()

    /**
     * Public, so an outside call can start the next queued task while one is still running.
     */
    fun scheduleNext() {
        synchronized(lock) {
            activeTask = tasks.poll()
            activeTask?.let {
                executor.execute(it)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // Each task is wrapped so that it schedules its successor when it finishes, even if it
            // throws.
            tasks.offer(
                Runnable { runAndScheduleNext(command, this) }
            )
            // A new task starts at once only when nothing is active. Otherwise it waits in the
            // queue.
            if (activeTask == null){
                scheduleNext()
            }
        }
    }

    private fun runAndScheduleNext(runnable: Runnable, serialExecutor: SerialExecutor2) {
        try {
            runnable.run()
        } finally {
            serialExecutor.scheduleNext()
        }
    }
}
