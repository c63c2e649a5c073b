/*
 * Error handler that always forwards to an optional inner handler first, then logs the error and
 * records a crash report if it passes the filter.
 */
package app.errors

import timber.log.Timber
import com.rentania.utils.CrashLogger
import com.rentania.utils.UselessThrowableChecker
import io.reactivex.exceptions.CompositeException

class ErrorFilter(
    private val uselessErrors: UselessThrowableChecker,
    private val filterTypes: List<Class<out Throwable>>? = null,
    private val errorHandler: ErrorHandler2? = null
) : ErrorHandler2 {
    private fun shouldReport(t: Throwable): Boolean = when (t) {
        // Composite RxJava exceptions are reported if any of their causes is
        is CompositeException -> hasReportableCause(t)

        // Skip useless errors and instances of the filter types
        else -> !uselessErrors.isUselessThrowable(t) && matchesFilter(t, filterTypes)
    }

    private fun hasReportableCause(t: CompositeException): Boolean {
        return t.exceptions.any { shouldReport(it) }
    }

    private fun matchesFilter(t: Throwable, filterTypes: List<Class<out Throwable>>?): Boolean {
        // With no list every error passes; otherwise it passes only if it is an instance of none
        // of the types, so a list holding IOException blocks an IOException or any subclass of it.
        return filterTypes?.none { it.isInstance(t) } ?: true
    }

    override fun invoke(t: Throwable) {
        errorHandler?.invoke(t)
        if (shouldReport(t)) {
            Timber.e(t)
            CrashLogger.logException(t)
        }
    }
}
