/*
 * RxJava error consumer that rethrows errors judged reportable and passes all the others to its
 * handler.
 */
package app.errors

import com.rentania.mpuzzle.android.game.fragments.daily.DailyException
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import retrofit2.HttpException

/**
 * Basic error handler for RxJava
 */
open class ErrorConsumer(private val errorHandler: ErrorHandler2) : Consumer<Throwable> {
    private fun isReportableComposite(e: CompositeException): Boolean =
        e.exceptions.any { isReportable(it) }

    private fun isReportableRuntime(e: RuntimeException): Boolean {
        return when (e) {
            is HttpException -> false // ignore HTTP errors
            is DailyException -> false
            else -> true
        }
    }

    /**
     * An Error is always reportable. A composite is reportable if any cause is, and it is matched
     * before RuntimeException, which it extends. Other runtime exceptions are reportable unless
     * they are HTTP or daily errors, and checked exceptions never are.
     */
    private fun isReportable(t: Throwable): Boolean = when (t) {
        is Error -> true
        is CompositeException -> isReportableComposite(t)
        is RuntimeException -> isReportableRuntime(t)
        else -> false
    }

    override fun accept(t: Throwable) {
        if (isReportable(t)) {
            // Rethrowing lets reportable errors escape the consumer instead of reaching the
            // handler.
            throw t
        } else {
            errorHandler(t)
        }
    }
}
