/*
 * Keeps one process-wide LogSink in a static field and routes debug, warning and error calls to
 * it. The two-argument overloads pass a null Throwable to the three-argument ones. A later
 * initLogger call replaces the sink.
 */
package app.log;

/**
 * Static logging facade that forwards to the installed sink; does nothing until initLogger is called.
 */
public class AppLog {

    private static LogSink sink;

    public static void initLogger(LogSink sink) {
        AppLog.sink = sink;
    }

    public static void d(String TAG, String message) {
        AppLog.d(TAG, message, null);
    }

    public static void d(String TAG, String message, Throwable tr) {
        // Because of this check, a call made before initLogger, or after initLogger(null), drops
        // the message instead of throwing NullPointerException.
        if (sink == null) return;
        sink.d(TAG, message, tr);
    }

    public static void w(String TAG, String message) {
        AppLog.w(TAG, message, null);
    }

    public static void w(String TAG, String message, Throwable tr) {
        if (sink == null) return;
        sink.w(TAG, message, tr);
    }

    public static void e(String TAG, String message) {
        AppLog.e(TAG, message, null);
    }

    public static void e(String TAG, String message, Throwable tr) {
        if (sink == null) return;
        sink.e(TAG, message, tr);
    }
}
