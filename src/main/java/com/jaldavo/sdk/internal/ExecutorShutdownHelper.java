/*
 * Shuts an executor down and blocks until it terminates, skipping the common fork-join pool and
 * executors that have already terminated.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Exposes a single function which attempts to terminate an executor and wait for all the existing tasks to finish processing.
 */
public final class ExecutorShutdownHelper {

    public static void shutdownAndAwait(final ExecutorService executorService) {
        // Shutdown has no effect on the common pool, so waiting for it to terminate would never
        // end.
        if((executorService != ForkJoinPool.commonPool()) && !executorService.isTerminated()) {
            executorService.shutdown();
            boolean terminated = false;
            boolean shouldInterrupt = false;
            while(!terminated) {
                try {
                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                } catch(final InterruptedException e) {
                    // Only the first interrupt escalates to shutdownNow; later interrupts just
                    // continue the wait.
                    if(!shouldInterrupt) {
                        executorService.shutdownNow();
                        shouldInterrupt = true;
                    }
                }
            }

            // Restores the interrupt status swallowed above so callers still see it.
            if(shouldInterrupt) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
