/*
 * When run, adds the Job of the source event's request to the shared ActivityTracker's listeners
 * while holding the tracker's lock, then posts a ReleaseRunnable built from this task through
 * EventDispatcher.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.Job;

public final class CleanupTask extends SafeRunnable3 {
    public final PrefetchEvent source;

    public CleanupTask(PrefetchEvent source) {
        super();
        this.source = source;
    }

    @Override
    final public void execute() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        Job job = source.request.job;
        synchronized(tracker) {
            tracker.listeners.add(job);
        }
        EventDispatcher.post(new ReleaseRunnable(this));
    }
}
