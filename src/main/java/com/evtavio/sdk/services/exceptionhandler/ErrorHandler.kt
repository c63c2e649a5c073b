package com.evtavio.sdk.services.exceptionhandler

/**
 * High level API used by SDK components to report errors.
 */
interface ErrorHandler {
    /** Set of unique errors recorded so far. */
    val uniqueErrors: Set<EvtavioError>

    /**
     * Record an [error] and report it to the backend.
     *
     * @param error error to record
     * @param adId optional advertisement identifier
     * @param adRequestId optional ad request identifier
     */
    fun recordError(
        error: Exception,
        adId: String? = null,
        adRequestId: String? = null
    )

    /** Clean up resources held by the handler. */
    fun close()
}
