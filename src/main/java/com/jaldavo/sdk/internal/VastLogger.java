/*
 * Static entry points for one shared LogWriter named VastLog. Debug, info and error calls all go
 * to that writer, and setListener hands it a listener or null, so one listener covers output from
 * every caller.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VastLogger {

    private static final LogWriter LOGGER = new LogWriter("VastLog");

    public static void logDebug(@NonNull String tag, @Nullable String message, @Nullable Object... args) {
        LOGGER.debug(tag, message, args);
    }

    public static void logInfo(@NonNull String tag, @Nullable String message, @Nullable Object... args) {
        LOGGER.info(tag, message, args);
    }

    public static void logError(@NonNull String tag, @NonNull Throwable error) {
        LOGGER.error(tag, error);
    }

    public static void setListener(@Nullable LogWriter.Listener listener) {
        LOGGER.setListener(listener);
    }

}
