/*
 * Runs a single task for an UpdateCoalescer after reopening the coalescer for new posts and
 * recording the run time.
 */
package com.vallania.sdk.base.common.mraid;

import android.os.SystemClock;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class CoalescedRunnable implements Runnable {

    public final UpdateCoalescer coalescer;
    public final Runnable task;

    public CoalescedRunnable(UpdateCoalescer updateCoalescer, Runnable runnable) {
        coalescer = updateCoalescer;
        task = runnable;
    }

    @Override
    public final void run() {
        // Clearing pending before the task runs lets a post made during the task schedule a fresh
        // run, and this timestamp is what the next delay is measured from.
        this.coalescer.pending.set(false);
        this.coalescer.lastRunTime = SystemClock.uptimeMillis();

        try {
            this.task.run();
        } catch (Throwable error) {
            // Task failures are logged and not rethrown into the handler.
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{ExceptionFormatter.format("MraidUpdateCoalescer task error=", error)});
        }

    }
}
