/*
 * Process-wide singleton that forwards logs, errors and custom keys to Firebase Crashlytics. The
 * enabled flag gates only log2 and recordError. setCollectionEnabled updates that flag and the
 * Crashlytics collection setting together. recordError also needs setErrorFilter to have been
 * called first, or no exception is ever recorded. Key and user id setters write to Crashlytics
 * without checking enabled.
 */
package com.jaldavo.sdk.internal

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rentania.utils.UselessThrowableChecker

object CrashReporter {

    private var errorFilter: UselessThrowableChecker? = null
    private var enabled = false
    private var exceptionHandler: ((Throwable) -> Unit)? = null

    @JvmStatic
    fun log2(message: String) {
        if (enabled) {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

    @JvmStatic
    fun recordError(e: Throwable) {
        val filter = errorFilter
        // An error is recorded only when a filter exists, collection is enabled and the filter
        // does not flag the throwable.
        if (filter != null && enabled && !filter.isUselessThrowable(e)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The handler runs for every error, including those filtered out or dropped while
        // disabled.
        exceptionHandler?.invoke(e)
    }

    @JvmStatic
    fun setBooleanKey(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    @JvmStatic
    fun setLanguage(lang: String) {
        // The language is stored as the string key "Lang".
        setCustomKey2("Lang", lang)
    }

    @JvmStatic
    fun setCollectionEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    fun setExceptionHandler(handler: ((Throwable) -> Unit)?) {
        exceptionHandler = handler
    }

    @JvmStatic
    fun setCustomKey2(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    @JvmStatic
    fun setErrorFilter(errors: UselessThrowableChecker) {
        errorFilter = errors
    }

    @JvmStatic
    fun setUserId2(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }
}
