/*
 * Keeps its own static LogSink, separate from AppLog's, so installing a sink in one facade leaves
 * the other one silent. Two-argument calls delegate with a null Throwable. The three-argument
 * calls and getStackTrace check the sink first, and do nothing or return "" when none is set.
 */
package app.log;

/**
 * Static logging facade that forwards to the installed sink; does nothing until initLogger is called.
 */
public class TraceLog {

    private static LogSink sink;

    public static void initLogger(LogSink sink) {
        TraceLog.sink = sink;
    }

    public static void d(String TAG, String message) {
        TraceLog.d(TAG, message, null);
    }

    public static void d(String TAG, String message, Throwable tr) {
        if (sink == null) return;
        sink.d(TAG, message, tr);
    }

    public static void w(String TAG, String message) {
        TraceLog.w(TAG, message, null);
    }

    public static void w(String TAG, String message, Throwable tr) {
        if (sink == null) return;
        sink.w(TAG, message, tr);
    }

    public static void e(String TAG, String message) {
        TraceLog.e(TAG, message, null);
    }

    public static void e(String TAG, String message, Throwable tr) {
        if (sink == null) return;
        sink.e(TAG, message, tr);
    }

    public static String getStackTrace(Throwable tr) {
        if (sink == null) return "";
        // The text format is left to the sink, so the output depends on which LogSink was
        // installed.
        return sink.getStackTrace(tr);
    }
}
