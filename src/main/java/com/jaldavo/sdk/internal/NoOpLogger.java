/*
 * Log sink whose every method has an empty body, so messages, throwables and tags of any level are
 * all dropped. Output of any kind, tagged or not, produces nothing.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public class NoOpLogger implements LogSink {

    @Override
    public void logVerbose(@NonNull String args) {
        //noop
    }

    @Override
    public void logError(@NonNull Throwable e) {
        //noop
    }

    @Override
    public void logWarning(@NonNull Throwable e) {
        //noop
    }

    @Override
    public void logTaggedError(@NonNull Object type, @NonNull Throwable e) {
        //noop
    }

    @Override
    public void logDebug(@NonNull String args) {
        //noop
    }

    @Override
    public void logTaggedDebug(@NonNull Object type, @NonNull String args) {
        //noop
    }

    /**
     * Lazy variants never call the supplier, so the message string is never built.
     */
    @Override
    public void logTaggedDebugLazy(@NonNull Object type, @NonNull ValueSupplier<String> argsProvider) {
        //noop
    }

    @Override
    public void logInfo(@NonNull String args) {
        //noop
    }

    @Override
    public void logTaggedInfoLazy(@NonNull Object type, @NonNull ValueSupplier<String> argsProvider) {
        //noop
    }

    @Override
    public void logDebugLazy(@NonNull ValueSupplier<String> argsProvider) {
        //noop
    }

    @Override
    public void logInfoLazy(@NonNull ValueSupplier<String> argsProvider) {
        //noop
    }

    @Override
    public void logTaggedWarningLazy(@NonNull Object type, @NonNull ValueSupplier<String> argsProvider) {
        //noop
    }

    @Override
    public void logTaggedInfo(@NonNull Object type, @NonNull String args) {
        //noop
    }

    @Override
    public void logWarningLazy(@NonNull ValueSupplier<String> argsProvider) {
        //noop
    }
}
