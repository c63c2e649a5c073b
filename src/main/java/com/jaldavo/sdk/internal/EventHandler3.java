/*
 * Callback run on each access to a MessageBus. NO_OP accepts every call. MAIN_THREAD_CHECKER
 * rejects calls made from any thread but the Android main thread.
 */
package com.jaldavo.sdk.internal;

import android.os.Looper;

public interface EventHandler3 {
    void handleEvent(MessageBus event);

    EventHandler3 NO_OP = new EventHandler3() {

        @Override
        public void handleEvent(MessageBus eventBus) {
        }
    };

    EventHandler3 MAIN_THREAD_CHECKER = new EventHandler3() {

        @Override
        public void handleEvent(MessageBus eventBus) {
            // On a thread with no Looper, myLooper returns null, which also differs from the main
            // looper, so that thread is rejected too.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + eventBus + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
