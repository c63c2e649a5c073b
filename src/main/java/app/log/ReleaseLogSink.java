/*
 * LogSink that formats each message as "tag : message" under its own fixed tag and passes any
 * Throwable through to android.util.Log. All six d, w and e methods reduce to print with a
 * LogLevel2 value. Warnings and errors always reach android.util.Log. Debug calls reach it only
 * when the sink was built with verbose set. It keeps no collector.
 */
package app.log;

import android.util.Log;

public class ReleaseLogSink implements LogSink {

    private final boolean verbose;

    public ReleaseLogSink(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public void d(String tag, String message) {
        d(tag, message, null);
    }

    @Override
    public void d(String tag, String message, Throwable tr) {
        print(LogLevel2.DEBUG, tag, message, tr);
    }

    @Override
    public void w(String tag, String message) {
        w(tag, message, null);
    }

    @Override
    public void w(String tag, String message, Throwable tr) {
        print(LogLevel2.WARN, tag, message, tr);
    }

    @Override
    public void e(String tag, String message) {
        e(tag, message, null);
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        print(LogLevel2.ERROR, tag, message, tr);
    }

    @Override
    public String getStackTrace(Throwable tr) {
        if (tr == null) return "";
        String stackTrace = Log.getStackTraceString(tr);
        // Uses the same format as the debug sink: the message, a spaced newline, then the trace
        // from Log.getStackTraceString. Null input gives an empty string.
        return tr.getMessage() + " \n " + stackTrace;
    }

    private void print(LogLevel2 level, String tag, String message, Throwable tr) {
        String logTag = "Helpshift_PreInstall";
        String logMessage = tag + " : " + message;
        switch (level) {
            case DEBUG:
                if (verbose) {
                    android.util.Log.d(logTag, logMessage, tr);
                }
                break;
            case WARN:
                android.util.Log.w(logTag, logMessage, tr);
                break;
            case ERROR:
                android.util.Log.e(logTag, logMessage, tr);
                break;
        }
    }
}
