/*
 * Runs tasks on one ScheduledThreadPoolExecutor and tracks delayed CancellableTasks so they can be
 * cancelled. schedule marks the task live, wraps it in RemovingRunnable, and records the future in
 * pendingTasks under the task itself. When the wrapper runs, it drops that entry before running
 * the task. cancel sets the cancelled flag, drops the entry, and cancels the future without
 * interrupting. Every public method swallows any Throwable, so failures such as a rejected
 * submission pass silently.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskExecutor implements TaskExecutor {

    /**
     * Read once at class load. With 8 cores, POOL_SIZE is max(2, min(7, 4)) = 4; with 2 cores, it
     * is max(2, min(1, 4)) = 2.
     */
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    // One thread fewer than the cores, kept between 2 and 4.
    private static final int POOL_SIZE = Math.max(2, Math.min(CORE_COUNT - 1, 4));

    @NonNull
    private final ScheduledThreadPoolExecutor executor;
    /**
     * Keyed by the CancellableTask itself. Scheduling the same task again replaces its earlier
     * future in the map but does not cancel that future.
     */
    @NonNull
    private final Map<Runnable, Future<?>> pendingTasks;

    public ScheduledTaskExecutor() {
        this.executor = new ScheduledThreadPoolExecutor(POOL_SIZE);
        pendingTasks = new ConcurrentHashMap<>();
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        // Runs with no delay and is never recorded in pendingTasks, so cancel finds no future to
        // cancel for it.
        try {
            executor.execute(runnable);
        } catch (Throwable e) {
        }
    }

    @Nullable
    private Future<?> removeFuture(@NonNull Runnable r) {
        try {
            return pendingTasks.remove(r);
        } catch (Throwable e) {
        }
        return null;
    }

    public void cancel(@NonNull CancellableTask operation) {
        try {
            // The flag is set even when no future is pending, for example after the task has
            // already run.
            operation.setCancelled(true);
            Future<?> future = removeFuture(operation);
            if (future != null) {
                // Passing false means a run already in progress is not interrupted; only a run
                // that has not started is prevented.
                future.cancel(false);
            }
        } catch (Throwable e) {
        }
    }

    public void schedule(@NonNull CancellableTask operation, long delay, @NonNull TimeUnit timeUnit) {
        try {
            // Clearing the flag lets a task that was cancelled earlier run again when it is
            // rescheduled.
            operation.setCancelled(false);
            ScheduledFuture<?> future = executor.schedule(new RemovingRunnable(operation), delay, timeUnit);
            pendingTasks.put(operation, future);
        } catch (Throwable e) {
        }
    }

    private class RemovingRunnable implements Runnable {

        private final Runnable task;

        public RemovingRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Because the entry is removed before the task runs, a cancel from this point on finds
            // no future and only sets the cancelled flag.
            removeFuture(task);
            task.run();
        }
    }
}
