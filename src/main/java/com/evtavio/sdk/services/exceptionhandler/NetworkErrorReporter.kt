/*
 * Reports an SDK error to the error endpoint and returns the Resource that safeApiCall produces
 * around the call. Each report builds an API client from the session's current error URL and
 * timeout. It then posts the error code and message and the host package and bundle id, plus
 * session, ad and ad-request sections when they are known.
 */
package com.evtavio.sdk.services.exceptionhandler

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.requests.ErrorRequestModel
import com.evtavio.sdk.data.responses.ErrorReportSuccessResponse
import com.evtavio.sdk.interfaces.utility.ISafeCall
import com.evtavio.sdk.managers.EvtavioSettings
import com.evtavio.sdk.managers.NetworkModule
import com.evtavio.sdk.repositories.SessionRepository
import retrofit2.Response

internal class NetworkErrorReporter(
    private val evtavioSettings: EvtavioSettings,
    private val networkModule: NetworkModule,
    private val sessionRepository: SessionRepository,
    private val packageName: String
) : ErrorReporter, ISafeCall {

    override suspend fun reportError(
        error: EvtavioError,
        adId: String?,
        adRequestId: String?
    ): Resource<Response<ErrorReportSuccessResponse>> {
        return safeApiCall {
            // The client is built on every call, so changes to errorURL or requestTimeout apply to
            // the next report.
            val api = networkModule.provideAdsApi(
                sessionRepository.errorURL,
                sessionRepository.requestTimeout
            )
            // The session section is omitted when the id equals the "SESSION_ID_NOT_AVAILABLE"
            // marker, ad sections are omitted when their ids are null, and a missing API key is
            // sent as an empty string.
            val sessionId = sessionRepository.sessionId
            api.sendErrorEvent(
                sessionRepository.errorURL,
                ErrorRequestModel(
                    ErrorRequestModel.Error(
                        code = error.code,
                        message = error.message
                    ),
                    ErrorRequestModel.ErrorApp(
                        bundle = packageName,
                        evtavioBundle = evtavioSettings.getBundleId()
                    ),
                    if (sessionId != "SESSION_ID_NOT_AVAILABLE") ErrorRequestModel.ErrorSession(id = sessionId) else null,
                    adId?.let { ErrorRequestModel.ErrorAd(adId = it) },
                    adRequestId?.let { ErrorRequestModel.ErrorAdRequest(adRequestId = it) }
                ),
                evtavioSettings.getApiKey() ?: ""
            )
        }
    }

}
