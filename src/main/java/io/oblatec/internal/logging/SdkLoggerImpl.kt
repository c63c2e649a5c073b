/*
 * Routes SDK log calls to Timber and drops all of them while isLoggingEnabled is false. On first
 * use it plants a LogcatTree if no tree is planted yet, so output reaches logcat without setup by
 * the host app. That tree's level filter then applies on top of this switch.
 */
package io.oblatec.internal.logging

import timber.log.Timber

/**
 * [SdkLogger] that forwards all calls to [Timber] while logging is enabled.
 */
object SdkLoggerImpl : SdkLogger {
    /**
     * Read on every call, so a change affects the next log call.
     */
    var isLoggingEnabled = true

    init {
        // A host app that already planted its own tree keeps it, and SDK logs then go only to that
        // tree.
        if (Timber.forest().isEmpty()) {
            Timber.plant(LogcatTree())
        }
    }

    override fun d(message: String) {
        if (isLoggingEnabled) {
            Timber.d(message)
        }
    }

    override fun d(message: String, e: Throwable) {
        if (isLoggingEnabled) {
            Timber.d(e, message)
        }
    }

    override fun i(message: String) {
        if (isLoggingEnabled) {
            Timber.i(message)
        }
    }

    override fun i(message: String, e: Throwable) {
        if (isLoggingEnabled) {
            Timber.i(e, message)
        }
    }

    override fun w(message: String) {
        if (isLoggingEnabled) {
            Timber.w(message)
        }
    }

    override fun w(message: String, e: Throwable) {
        if (isLoggingEnabled) {
            Timber.w(e, message)
        }
    }

    override fun e(message: String, throwable: Throwable?) {
        if (isLoggingEnabled) {
            // Timber accepts a null throwable, so a message-only error also goes through this
            // call.
            Timber.e(throwable, message)
        }
    }

    override fun e(throwable: Throwable, message: String?) {
        if (isLoggingEnabled) {
            Timber.e(throwable, message)
        }
    }

    override fun d(e: Throwable, message: String?) {
        if (isLoggingEnabled) {
            Timber.d(e, message)
        }
    }

    override fun i(e: Throwable, message: String?) {
        if (isLoggingEnabled) {
            Timber.i(e, message)
        }
    }

    override fun w(throwable: Throwable, message: String?) {
        if (isLoggingEnabled) {
            Timber.w(throwable, message)
        }
    }
}
