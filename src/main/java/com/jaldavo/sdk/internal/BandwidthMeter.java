/*
 * Declares a source of bandwidth samples and the Listener that receives each sample as a duration,
 * a byte count and a bitrate estimate. ListenerRegistry keeps each listener with the Handler it
 * was added with, and notifyBandwidthSample posts every sample to those handlers instead of
 * calling listeners directly, so callbacks run on each handler's thread. Adding, removing and
 * dispatching all work on a copy-on-write list, so a dispatch already iterating keeps its own
 * snapshot.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    public void addEventListener(Handler eventHandler, Listener eventListener);

    @Nullable
    public TransferListener getTransferListener();

    public void addListener(Listener eventListener);
    public interface Listener {
        void onBandwidthSample(int sampleDuration, long sampleBytes, long bitrateEstimate);

        final class ListenerRegistry {
            private final CopyOnWriteArrayList<ListenerHolder> listeners;

            private static final class ListenerHolder {
                private final Handler handler;
                private final Listener listener;
                /**
                 * Set by release when the holder leaves the registry; notifyBandwidthSample skips
                 * holders with this set, checked when posting, not when the posted task runs.
                 */
                private boolean released;

                public ListenerHolder(Handler handler, Listener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }

                public void release() {
                    this.released = true;
                }
            }

            public ListenerRegistry() {
                this.listeners = new CopyOnWriteArrayList<>();
            }

            public void addListener(Handler handler, Listener listener) {
                Assertions2.checkNotNull(handler);
                Assertions2.checkNotNull(listener);
                // Removing first keeps one entry per listener, matched by reference; adding a
                // listener with handler A and then with handler B leaves only the B entry.
                this.removeListener(listener);
                this.listeners.add(new ListenerHolder(handler, listener));
            }

            public void notifyBandwidthSample(int sampleDuration, long sampleBytes, long bitrateEstimate) {
                Iterator<ListenerHolder> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    final ListenerHolder next = iterator.next();
                    if (!next.released) {
                        // Each callback is queued on the listener's Handler, so it runs later on
                        // that handler's thread, not on the caller's.
                        next.handler.post(() -> next.listener.onBandwidthSample(sampleDuration, sampleBytes, bitrateEstimate));
                    }
                }
            }

            public void removeListener(Listener listener) {
                Iterator<ListenerHolder> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    ListenerHolder next = iterator.next();
                    // Matching is by identity (==), not equals; removing from the list inside this
                    // loop is allowed because the iterator walks a snapshot.
                    if (next.listener == listener) {
                        next.release();
                        this.listeners.remove(next);
                    }
                }
            }
        }
    }
}
