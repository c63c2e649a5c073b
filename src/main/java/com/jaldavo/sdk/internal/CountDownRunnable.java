/*
 * Runnable that counts the given latch down once each time it runs, releasing a thread waiting on
 * that latch when the count reaches zero.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.CountDownLatch;

public final class CountDownRunnable implements Runnable {
    public final CountDownLatch latch;

    public CountDownRunnable(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.latch.countDown();
    }
}
