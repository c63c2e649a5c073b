/*
 * Detects when the main thread spends too long on one message. The constructor installs a printer
 * on the main Looper, which logs a line starting with '>' before dispatching each message and '<'
 * after it finishes, so handleMessageLog starts and stops a timer on the main thread. The run loop
 * on this thread polls the shared volatile fields every millisecond and, once a message exceeds
 * timeoutMillis, reports one ANRError to the listener.
 */
package com.rentania.utils.anrwatchdog;

import android.os.Debug;
import android.os.Looper;

import androidx.annotation.Nullable;

import timber.log.Timber;

public class ANRWatchDog extends Thread {

    private final int timeoutMillis;

    /**
     * Written on the main thread by the printer and read by the polling thread, hence volatile.
     */
    volatile long startTime;

    @Nullable
    private AnrListener anrListener = null;

    private String threadNamePrefix = "";
    private boolean includeStackTraces = false;
    private boolean ignoreDebugger = false;
    volatile boolean timing = false;

    char startMarker = '>';
    char endMarker = '<';
    private long creationTime = System.currentTimeMillis();

    public interface AnrListener {
        void onAnr(ANRError error, long timeAfterStartup);
    }

    public ANRWatchDog(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // Replaces any printer already set on the main Looper.
        Looper.getMainLooper().setMessageLogging(this::handleMessageLog);
    }

    private void reportAnr() {
        if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
            Timber.e("An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
            return;
        }
        final ANRError error;
        // After clearThreadNamePrefix the prefix is null and the error is built without it.
        if (threadNamePrefix != null) {
            error = ANRError.create(timeoutMillis, threadNamePrefix, includeStackTraces);
        } else {
            error = ANRError.createWithoutPrefix(timeoutMillis);
        }

        if (anrListener != null) {
            // Whole seconds since this watchdog was constructed, truncated: 125400 ms gives 125.
            long timeAfterStartup = (System.currentTimeMillis() - creationTime)/1000;
            anrListener.onAnr(error, timeAfterStartup);
        }
    }

    private void handleMessageLog(String input){
        if (input.charAt(0) == startMarker) {
            startTiming();
        } else if(input.charAt(0) == endMarker) {
            stopTiming();
        }
    }

    public void stopTiming(){
        timing = false;
    }

    public void startTiming(){
        startTime = System.currentTimeMillis();
        timing = true;
    }

    public ANRWatchDog setAnrListener(AnrListener listener) {
        anrListener = listener;
        return this;
    }

    public ANRWatchDog clearThreadNamePrefix() {
        threadNamePrefix = null;
        return this;
    }

    @Override
    public void run() {
        setName("|ANR-WatchDog|");

        while (!isInterrupted()) {
            if (timing && System.currentTimeMillis() - startTime > timeoutMillis) {
                reportAnr();
                // Clearing the flag reports each stalled message once; timing resumes at the next
                // '>' line.
                timing = false;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
