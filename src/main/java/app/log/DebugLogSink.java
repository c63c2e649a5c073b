/*
 * LogSink that writes to Android's log under one fixed tag and puts the caller's tag inside the
 * text as "tag : message". All six d, w and e methods reduce to print with a LogLevel2 value. In
 * verbose mode, debug, warning and error calls are logged with their Throwable. They also reach
 * the collector once setLogCollector has set one, and the collector gets the fixed tag. In
 * non-verbose mode only errors are logged and nothing is collected.
 */
package app.log;

public class DebugLogSink implements LogSink {
    private final boolean verbose;

    private LogCollector collector;

    public DebugLogSink(boolean verbose) {
        this.verbose = verbose;
    }

    public void setLogCollector(LogCollector collector) {
        this.collector = collector;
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
        String stackTrace = android.util.Log.getStackTraceString(tr);
        // The result is the Throwable's message, a spaced newline, then the full trace. A null
        // message shows as the text "null".
        return tr.getMessage() + " \n " + stackTrace;
    }

    private void print(LogLevel2 level, String tag, String message, Throwable tr) {
        String logTag = "Helpshift";
        String logMessage = tag + " : " + message;
        if (!verbose) {
            // Non-verbose mode only prints errors and does not collect logs
            if (level == LogLevel2.ERROR) {
                // For tag "Net", message "fail" and an exception whose message is "timeout", this
                // logs "Net : fail timeout". With no Throwable the line ends in a trailing space.
                android.util.Log.e(logTag, logMessage + " " + (tr == null ? "" : tr.getMessage()));
            }
            return;
        }
        switch (level) {
            case DEBUG:
                android.util.Log.d(logTag, logMessage, tr);
                break;
            case WARN:
                android.util.Log.w(logTag, logMessage, tr);
                break;
            case ERROR:
                android.util.Log.e(logTag, logMessage, tr);
                break;
        }
        if (collector != null) {
            collector.collectLog(logTag, logMessage, tr, level);
        }
    }
}
