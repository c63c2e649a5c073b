package io.oblatec.internal.coroutines

import io.oblatec.sdk.OblatecSDK
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * A [CoroutineScope] that uses a [SupervisorJob].
 * Prevents child coroutines from crashing parent scope if one fails.
 * Uses an exception handler to prevent the application from crashing.
 */
class SupervisedScope : CoroutineScope {
    /**
     * With a SupervisorJob, one child's failure does not cancel its siblings or the scope.
     */
    private val supervisorJob = SupervisorJob()

    // Define a custom exception handler that does nothing.
    // Each scope that uses SupervisedScope will have its own handler.
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // The empty body swallows uncaught failures from children launched in this scope. They are
        // not logged and do not reach the thread's default handler.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    // The final context includes our custom exception handler for this instance.
    override val coroutineContext: CoroutineContext =
        OblatecSDK.OBLATEC_MAIN_THREAD_DISPATCHER + supervisorJob + exceptionHandler
}
