package com.evtavio.sdk.services.exceptionhandler

import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.managers.NetworkModule
import com.evtavio.sdk.repositories.SessionRepository

/**
 * Factory responsible for creating properly wired [ErrorHandler] instances.
 */
class ErrorHandlerFactory(
    private val debug: IAMDebug,
    private val evtavioSettings: EvtavioSettings,
    private val networkModule: NetworkModule,
    private val sessionRepository: SessionRepository,
    private val packageName: String
) {

    /**
     * Create a new [ErrorHandler] instance that reports errors over the network.
     *
     * @return configured [ErrorHandler]
     */
    fun create(
    ): ErrorHandler {
        // Each create() call builds a new reporter and handler, so every handler keeps its own set
        // of unique errors and deduplicates only within itself.
        val reporter = NetworkErrorReporter(
            evtavioSettings = evtavioSettings,
            networkModule = networkModule,
            sessionRepository = sessionRepository,
            packageName = packageName
        )

        // Dispatchers and scope use their defaults: reports are launched on Main and run on IO, so
        // Main must be available.
        return ErrorHandlerImpl(
            debug = debug,
            errorReporter = reporter,
        )
    }
}
