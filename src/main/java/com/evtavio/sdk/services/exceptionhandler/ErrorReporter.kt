package com.evtavio.sdk.services.exceptionhandler

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.responses.ErrorReportSuccessResponse
import retrofit2.Response

/**
 * Common interface for reporting [EvtavioError] instances to the back end.
 */
interface ErrorReporter {
    /**
     * Report an [EvtavioError] with optional metadata.
     *
     * @param error error to report
     * @param adId optional related advertisement identifier
     * @param adRequestId optional ad request identifier
     * @return [Resource] wrapping the server response
     */
    suspend fun reportError(
        error: EvtavioError,
        adId: String? = null,
        adRequestId: String? = null
    ): Resource<Response<ErrorReportSuccessResponse>>
}
