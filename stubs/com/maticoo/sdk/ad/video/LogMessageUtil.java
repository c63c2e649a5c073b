// Stand-in for the zMaticoo SDK's log-message helper (com.maticoo.sdk), which no registry serves.
package com.maticoo.sdk.ad.video;

public final class LogMessageUtil {
    private LogMessageUtil() {
    }

    public static String build(String message, Throwable error) {
        return error == null ? message : message + error;
    }
}
