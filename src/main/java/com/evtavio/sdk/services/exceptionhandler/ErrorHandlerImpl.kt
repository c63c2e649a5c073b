package com.evtavio.sdk.services.exceptionhandler

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.interfaces.utility.IAMDebug
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Default [ErrorHandler] implementation that stores unique errors and reports
 * them via an [ErrorReporter].
 */
class ErrorHandlerImpl(
    private val debug: IAMDebug,
    internal val errorReporter: ErrorReporter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val scope: CoroutineScope = CoroutineScope(mainDispatcher + SupervisorJob())
) : ErrorHandler {

    /**
     * Synchronized so that concurrent callers see add() as one check-and-insert, and a duplicate
     * racing in is reported only once.
     */
    private val _uniqueErrors = Collections.synchronizedSet<EvtavioError>(mutableSetOf())
    /**
     * Returns a copy, so callers cannot change the recorded set.
     */
    override val uniqueErrors: Set<EvtavioError>
        get() = _uniqueErrors.toSet()


    /**
     * A cancelled scope runs nothing more, so errors recorded after close are stored but never
     * reported.
     */
    override fun close() {
        scope.cancel()
        _uniqueErrors.clear()
    }

    /**
     * Record and report an error if it has not been recorded before.
     *
     * @param error throwable to record
     * @param adId optional advertisement identifier
     * @param adRequestId optional ad request identifier
     */
    override fun recordError(
        error: Exception,
        adId: String?,
        adRequestId: String?
    ) {
        // Other exceptions are wrapped so they can be deduplicated by code like every other error.
        val evtavioError = when (error) {
            is EvtavioError -> error
            else -> UnknownError(
                message = error.message ?: "Unknown error occurred"
            )
        }

        // Only proceed if this is a unique error
        if (_uniqueErrors.add(evtavioError)) {
            // Because equality uses only the code, a repeat of a known code stops here and is not
            // reported again until close() clears the set.
            debug.log("New error recorded: ${evtavioError.code} - ${evtavioError.message}")

            // Launch coroutine in main scope
            scope.launch {
                // SupervisorJob plus this catch keep one failed report from cancelling the scope
                // or later reports.
                try {
                    // Switch to IO for the network operation
                    val result = withContext(ioDispatcher) {
                        errorReporter.reportError(
                            error = evtavioError,
                            adId = adId,
                            adRequestId = adRequestId
                        )
                    }

                    // The last branch covers any Resource state other than Failed or Success.
                    when (result) {
                        is Resource.Failed -> debug.log("Failed to report Error: ${result.message}")
                        is Resource.Success -> debug.log("Error successfully reported: ${result.value}")
                        else -> debug.log("Error reporting failed")
                    }
                } catch (e: Exception) {
                    debug.log("Exception while reporting error: ${e.message}")
                }
            }
        }
    }
}
