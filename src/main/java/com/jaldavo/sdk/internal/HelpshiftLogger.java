/*
 * Logger that writes to Android's log under one fixed tag and, in debug mode, also forwards each
 * entry to an optional listener. Each message is prefixed as "tag : message". With debug off, only
 * errors are written, with the throwable's message appended in place of a stack trace, and the
 * listener is never called.
 */
package com.jaldavo.sdk.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HelpshiftLogger implements Logger {
    private final boolean debugEnabled;

    private LogListener listener;

    public HelpshiftLogger(boolean debugEnabled) {
        super();
        this.debugEnabled = debugEnabled;
    }

    /**
     * For example, with debug off, tag Net, message timeout and an ERROR whose throwable message
     * is reset, the logged text is "Net : timeout reset"; a null throwable leaves a trailing
     * space. Debug and warning entries are dropped in that case.
     */
    private void log(Logger.Level logLevel, @NonNull String tag, @Nullable String message, @Nullable Throwable tr) {
        String tagMsg = tag + " : " + message;
        if (!debugEnabled) {
            if (logLevel == Logger.Level.ERROR) {
                Log.e("Helpshift", tagMsg + " " + (tr == null ? "" : tr.getMessage()));
            }
        } else {
            switch (logLevel) {
                case DEBUG:
                    Log.d("Helpshift", tagMsg, tr);
                    break;
                case WARN:
                    Log.w("Helpshift", tagMsg, tr);
                    break;
                case ERROR:
                    Log.e("Helpshift", tagMsg, tr);
                    break;
            }
            if(listener != null){
                listener.onLog("Helpshift", tagMsg, tr, logLevel);
            }
        }
    }

    @Override
    public void debug(@NonNull String tag, @Nullable String message, @Nullable Throwable tr) {
        log(Logger.Level.DEBUG, tag, message, tr);
    }

    @Override
    public void w(@NonNull String tag, @Nullable String message, @Nullable Throwable tr) {
        log(Logger.Level.WARN, tag, message, tr);
    }

    @Override
    public void e(@NonNull String tag, @Nullable String message, @Nullable Throwable tr) {
        log(Logger.Level.ERROR, tag, message, tr);
    }

    /**
     * Returns an empty string for null; otherwise it returns the message, a space, a newline, a
     * space and then the full stack trace.
     */
    @Override
    public String formatThrowable(@Nullable Throwable tr) {
        String throwable = "";
        if (tr != null) {
            String stackTrace = Log.getStackTraceString(tr);
            throwable = tr.getMessage() + " " + "\n" + " " + stackTrace;
        }
        return throwable;
    }

    public void setListener(LogListener listener) {
        this.listener = listener;
    }
}
