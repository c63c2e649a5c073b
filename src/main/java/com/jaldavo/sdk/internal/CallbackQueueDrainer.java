/*
 * Callback4 that runs each Runnable queued in a PendingCallbacks once and leaves the queue empty.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class CallbackQueueDrainer implements Callback4 {
    public final PendingCallbacks queue;

    @Override
    public final void onCallback() {
        ArrayList<Runnable> list;
        // The list is copied and cleared under the lock, then run outside it, so no lock is held
        // during callbacks and work queued by a runnable waits for the next drain.
        synchronized (this) {
            list = new ArrayList<>(this.queue.runnables);
            this.queue.runnables.clear();
        }
        for (Runnable runnable : list) {
            runnable.run();
        }
    }

    public CallbackQueueDrainer(PendingCallbacks callbacks) {
        this.queue = callbacks;
    }
}
