/*
 * Scheduler whose createWorker returns a new NewThreadWorker each call, all built from one thread
 * factory named "RxNewThreadScheduler" by default.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.ThreadFactory;
import androidx.work.Worker;

public final class NewThreadScheduler extends Scheduler {
    private final static RxThreadFactory DEFAULT_FACTORY;

    static {
        // The rx2.newthread-priority system property is clamped to 1..10, so 15 becomes 10; it
        // defaults to 5.
        final int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        DEFAULT_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }
    
    final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this(DEFAULT_FACTORY);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }
}
