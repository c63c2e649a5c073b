/*
 * Keeps one scheduler value, backed by a Handler on the main looper, and hands it out through
 * getMainThreadScheduler(). The field is set once during class initialisation and is shared by
 * every caller.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class MainThreadScheduler {
    /**
     * The Handler is built only when call() first reads MainThreadHolder.scheduler, because the
     * JVM initialises that nested class on first access.
     */
    private static final QU3 mainThreadScheduler = rQ3.d(new Callable<QU3>() {
            @Override
        public QU3 call() throws Exception {
            return MainThreadScheduler.MainThreadHolder.scheduler;
        }
        });

        public static QU3 getMainThreadScheduler() {
            // Each call passes the stored value through rQ3.e instead of returning the field as it
            // is.
            return rQ3.e(mainThreadScheduler);
        }

        // Holds the scheduler bound to the main looper until it is first needed.
        private static final class MainThreadHolder {
        static final QU3 scheduler;

        static {
            scheduler = new UD1(new Handler(Looper.getMainLooper()), false);
        }
    }
}
