/*
 * Throttles posted work onto the shared handler through a pending flag that CoalescedRunnable
 * clears when the task starts.
 */
package com.vallania.sdk.base.common.mraid;

import android.os.SystemClock;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Coalesces posted tasks: while one is pending, further posts are dropped,
 * and runs are spaced about 100 ms apart.
 */
public final class UpdateCoalescer {

    public final AtomicBoolean pending = new AtomicBoolean(false);
    public volatile long lastRunTime = 0L;

    public final void post(Runnable runnable) {
        // Only the caller that flips pending from false to true schedules work; any other post's
        // runnable is discarded, not queued.
        if (pending.compareAndSet(false, true)) {
            try {
                long lastRun = this.lastRunTime;
                // The delay is 100 minus the ms since the last run, clamped to 0..100: a run 30 ms
                // ago gives 70, a run 150 ms ago gives 0, and no run yet gives 0.
                long delay = lastRun == 0L ? 0L : Math.max(0L, Math.min(100L, 100L - (SystemClock.uptimeMillis() - lastRun)));
                AppExecutors.handlerHolder.handler.postDelayed(new CoalescedRunnable(this, runnable), delay);
            } catch (Throwable error) {
                // Resetting pending after a failed post keeps later posts from being dropped.
                pending.set(false);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{ExceptionFormatter.format("MraidUpdateCoalescer submit error=", error)});
            }
        }

    }
}
