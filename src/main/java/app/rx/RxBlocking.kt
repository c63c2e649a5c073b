package app.rx

import Qn.K_2
import Qn.s_2
import java.io.IOException

// Rethrows IO and interruption failures that blockingGet wraps in a RuntimeException.
fun <T> K_2<T>.blockingGetNetwork(): T {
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
 * Same unwrapping as the K_2 overload above, for s_2 sources.
 */
fun <T> s_2<T>.blockingGetNetwork(): T {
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
