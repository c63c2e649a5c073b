/*
 * Creates threads whose names end in an increasing number, starting at one.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic, so threads created concurrently still get distinct numbers: ConcurrencyUtil#1, then
     * #2.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable task) {
        return new Thread(task, "ConcurrencyUtil#" + threadCount.getAndIncrement());
    }
}
