/*
 * Runnable that forwards run to target.delegate.execute(), reading the delegate again on each run.
 */
package com.jaldavo.sdk.internal;

public final class DelegatingRunnable implements Runnable {
    public final DelegateHolder target;

    public DelegatingRunnable(DelegateHolder target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.delegate.execute();
    }
}
