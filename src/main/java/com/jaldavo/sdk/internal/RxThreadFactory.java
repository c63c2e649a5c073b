package com.jaldavo.sdk.internal;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The AtomicLong superclass is the thread counter itself; serialVersionUID exists because
 * AtomicLong is Serializable.
 */
public final class RxThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;

    final String prefix;

    final int priority;

    final boolean nonBlocking;

    /**
     * Creates a named ThreadFactory with a name prefix.
     * @param prefix the name prefix
     */
    public RxThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    /**
     * Creates a named ThreadFactory with a name prefix and priority value.
     * @param prefix the name prefix
     * @param priority the new thread priority
     */
    public RxThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    /**
     * Creates a named ThreadFactory with a name prefix and priority value
     * and whether the thread should be non-blocking
     * @param prefix the name prefix
     * @param priority the new thread priority
     * @param nonBlocking creates NonBlockingThread if true
     */
    public RxThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }


    @Override
    public Thread newThread(Runnable r) {
        // Numbering starts at 1 per factory: prefix "io" gives "io-1", "io-2" and so on.
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (nonBlocking) {
            t = new NonBlockingThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        t.setPriority(priority);
        // Every thread is a daemon, so these threads never keep the JVM alive on their own.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    /**
     * Differs from Thread only by the NonBlockingMarker interface, which lets code test for it
     * with instanceof.
     */
    static final class NonBlockingThread extends Thread implements NonBlockingMarker {
        NonBlockingThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
