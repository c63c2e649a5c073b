package app.log;

/**
 * Where AppLog and TraceLog send their messages; DebugLogSink and ReleaseLogSink implement it.
 */
public interface LogSink {
    void d(String tag, String message);

    void d(String tag, String message, Throwable tr);

    void w(String tag, String message);

    void w(String tag, String message, Throwable tr);

    void e(String tag, String message);

    void e(String tag, String message, Throwable tr);

    String getStackTrace(Throwable tr);
}
