package com.rentania.utils.anrwatchdog;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reported by {@link ANRWatchDog} when the main thread has not finished a message within the
 * timeout. Its stack trace is the main thread's stack at the moment of detection; with a thread
 * name prefix, the stacks of the other threads whose names start with it follow as causes.
 */
public class ANRError extends Error {

    private ANRError(String message, StackTraceElement[] stackTrace, Throwable cause) {
        super(message, cause);
        setStackTrace(stackTrace);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The stack of interest is the main thread's, set in the constructor, not the watchdog's.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    /**
     * Reports the main thread only.
     */
    static ANRError createWithoutPrefix(int timeoutMillis) {
        Thread mainThread = Looper.getMainLooper().getThread();
        return new ANRError(message(timeoutMillis), mainThread.getStackTrace(), null);
    }

    /**
     * Reports the main thread, and with includeStackTraces also every other live thread whose name
     * starts with the prefix; threads without a stack are left out.
     */
    static ANRError create(int timeoutMillis, String threadNamePrefix, boolean includeStackTraces) {
        Thread mainThread = Looper.getMainLooper().getThread();
        Throwable cause = null;
        if (includeStackTraces) {
            List<Thread> threads = new ArrayList<>();
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                if (thread != mainThread && entry.getValue().length > 0
                        && thread.getName().startsWith(threadNamePrefix)) {
                    threads.add(thread);
                }
            }
            for (Thread thread : threads) {
                cause = new ThreadStack(thread, cause);
            }
        }
        return new ANRError(message(timeoutMillis), mainThread.getStackTrace(), cause);
    }

    private static String message(int timeoutMillis) {
        return "Application Not Responding for at least " + timeoutMillis + " ms";
    }

    /**
     * One other thread's stack, chained to the next one as its cause.
     */
    private static class ThreadStack extends Throwable {
        ThreadStack(Thread thread, Throwable next) {
            super(thread.getName() + " (state = " + thread.getState() + ")", next);
            setStackTrace(thread.getStackTrace());
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            setStackTrace(new StackTraceElement[0]);
            return this;
        }
    }
}
