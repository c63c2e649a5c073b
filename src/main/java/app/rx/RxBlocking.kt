package app.rx

import io.reactivex.Single
import io.reactivex.Maybe
import java.io.IOException

// Rethrows IO and interruption failures that blockingGet wraps in a RuntimeException.
fun <T> Single<T>.blockingGetNetwork(): T {
    return try {
        blockingGet()
    } catch (ex: RuntimeException) {
        // A RuntimeException with no cause is rethrown unchanged.
        val cause = ex.cause ?: throw ex
        when (cause) {
            is IOException, is InterruptedException -> throw cause
            else -> throw ex
        }
    }
}

/**
 * Same unwrapping as the Single overload above, for Maybe sources.
 */
fun <T> Maybe<T>.blockingGetNetwork(): T {
    return try {
        blockingGet()
    } catch (ex: RuntimeException) {
        val cause = ex.cause ?: throw ex
        when (cause) {
            is IOException, is InterruptedException -> throw cause
            else -> throw ex
        }
    }
}
