/*
 * Sends breadcrumbs, non-fatal exceptions, custom keys and the user id to Firebase Crashlytics
 * through one shared object. Breadcrumbs and exception recording depend on a flag that starts
 * false. setLogsEnabled(true) has to run first, and it also turns Crashlytics collection itself on
 * or off. Exception recording also needs a checker from setUselessErrors to screen out unwanted
 * throwables. Custom keys and the user id are sent whatever the flag is.
 */
package com.rentania.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashLogger {
    /**
     * Starts false, so breadcrumbs and exceptions are dropped until setLogsEnabled is called with
     * true.
     */
    private var logsEnabled = false
    private var uselessErrors: UselessThrowableChecker? = null
    var nonFatalCallback: ((Throwable) -> Unit)? = null

    @JvmStatic
    fun log(message: String) {
        if (!logsEnabled) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
    }

    /**
     * A breadcrumb of a named step, e.g. a screen being created.
     */
    @JvmStatic
    fun log(tag: String, message: String) = log("$tag: $message")

    @JvmStatic
    fun logException(throwable: Throwable) {
        // Records only when a checker is set, logging is on and the checker does not flag the
        // throwable; with no checker nothing is recorded.
        uselessErrors?.let { errors ->
            if (!logsEnabled || errors.isUselessThrowable(throwable)) return@let
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(throwable)
        }
        // This runs outside the let block, so the callback fires even when the throwable was
        // filtered out or logging is off.
        nonFatalCallback?.invoke(throwable)
    }

    @JvmStatic
    fun setBool(key: String, value: Boolean) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setDouble(key: String, value: Double) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setFloat(key: String, value: Float) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setInt(key: String, value: Int) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setLang(lang: String) = setString("Lang", lang)

    @JvmStatic
    fun setLogsEnabled(isEnabled: Boolean) {
        logsEnabled = isEnabled
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.isCrashlyticsCollectionEnabled = logsEnabled
    }

    @JvmStatic
    fun setLong(key: String, value: Long) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setString(key: String, value: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey(key, value)
    }

    @JvmStatic
    fun setUselessErrors(errors: UselessThrowableChecker) {
        uselessErrors = errors
    }

    @JvmStatic
    fun setUserIdentifier(identifier: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(identifier)
    }
}
