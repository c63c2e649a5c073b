/*
 * Maps an android.webkit console message level to AppLog: WARNING goes to w, ERROR goes to e, and
 * every other level goes to d.
 */
package app.log;

import android.webkit.ConsoleMessage;

public class ConsoleLogBridge {

    public static void log(ConsoleMessage.MessageLevel messageLevel,
                           String tag, String log) {
        // A null level is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (messageLevel == null) {
            AppLog.d(tag, log);
            return;
        }

        switch (messageLevel) {
            case WARNING:
                AppLog.w(tag, log);
                break;
            case ERROR:
                AppLog.e(tag, log);
                break;
            default:
                AppLog.d(tag, log);
                break;
        }
    }
}
