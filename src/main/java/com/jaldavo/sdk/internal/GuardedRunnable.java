/*
 * Runs a delegate Runnable, logging any Exception instead of letting it propagate. The public
 * running flag is true for the duration of each run and is cleared in finally, even when the
 * delegate throws.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public class GuardedRunnable implements Runnable {
    public final AtomicBoolean running = new AtomicBoolean(false);
    private final Runnable delegate;

    public GuardedRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            try {
                this.running.compareAndSet(false, true);
                this.delegate.run();
            } catch (Exception e) {
                Log2.error("SfeWrpRnnble", "Error running operation", e);
            }
        } finally {
            this.running.compareAndSet(true, false);
        }
    }
}
