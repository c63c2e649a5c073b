/*
 * Requests a session from the remote API on a background coroutine and applies the result. On
 * success it stores the returned id and configuration in the repository and notifies the success
 * listeners. On failure it reverts critical configuration values, sets requestFailed and notifies
 * the failure listeners. requestSession builds the API client and the request,
 * handleSessionResponse routes the Resource result, and every failure path ends in
 * handleSessionError. close cancels the scope, which also cancels any request still in flight.
 */
package com.evtavio.sdk.managers

import android.content.Context

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.responses.EvtaVioSession
import com.evtavio.sdk.interfaces.managers.ISessionManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.ISafeCall
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.exceptionhandler.BaseEvtavioError
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import retrofit2.Response

class SessionManager(
    private val amDebug: IAMDebug,
    private val networkModule: NetworkModule,
    private val sessionRequestBuilder: ISessionRequestBuilder,
    private val apiKey: String?,
    private val sessionRepository: SessionRepository,
    private val errorHandler: ErrorHandler,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) : ISessionManager, ISafeCall {

    /**
     * Written from the scope's IO threads and read from other threads, so it is volatile; the code
     * here only ever sets it to true.
     */
    @Volatile
    var requestFailed: Boolean = false
        private set

    var onSessionUpdateSuccess: List<() -> Unit> = ArrayList()
    var onSessionUpdateFailed: List<() -> Unit> = ArrayList()

    private fun handleSessionError(e: BaseEvtavioError) {
        // Critical values are reset before anyone is notified, so failure listeners see the
        // default configuration.
        sessionRepository.revertToDefaultConfigurationForCriticalValues()
        val errorMessage = e.message ?: "Unknown error."
        amDebug.log("Session request failed: $errorMessage")

        // Only HTTP-style error codes are recorded: a 503 is passed to recordError, while a code
        // outside 400..599 is only logged.
        if (e.code in 400..599) {
            errorHandler.recordError(e)
        }

        requestFailed = true
        // Iterates over a copy and catches each listener's exception, so one failing listener
        // still lets the rest run.
        onSessionUpdateFailed.toList().forEach { listener ->
            try {
                listener.invoke()
            } catch (t: Throwable) {
                amDebug.log("Session failure listener failed: ${t.message}")
            }
        }
    }

    private fun handleSessionResponse(resource: Resource<Response<EvtaVioSession>>) {
        // Any Resource state other than Success or Failed is treated as a failure.
        when (resource) {
            is Resource.Success -> processSuccessfulResponse(resource.value)
            is Resource.Failed -> processFailedResponse(resource)
            else -> handleSessionError(UnknownError(message = "Session request failed"))
        }
    }

    private fun processFailedResponse(failedResource: Resource.Failed) {
        val errorMessage = "Session request failed: ${failedResource.message}"
        handleSessionError(UnknownError(failedResource.errorType, errorMessage))
    }

    private fun processSuccessfulResponse(response: Response<EvtaVioSession>) {
        val sessionResponse = response.body()

        // A 2xx response with an empty body still counts as a failure and reports the HTTP code
        // through handleSessionError.
        if (response.isSuccessful && sessionResponse != null) {
            amDebug.log("Initialisation succeeded.")
            // The id and configuration are stored before the success listeners run, so those
            // listeners read the new values.
            saveSessionID(sessionResponse.id)
            sessionRepository.updateConfiguration(sessionResponse.configuration)
            onSessionUpdateSuccess.toList().forEach { listener ->
                try {
                    listener.invoke()
                } catch (t: Throwable) {
                    amDebug.log("Session update listener failed: ${t.message}")
                }
            }
        } else {
            val errorMessage = "Session request failed: ${response.message()}"
            handleSessionError(UnknownError(response.code(), errorMessage))
        }
    }

    private fun saveSessionID(sessionID: String?) {
        sessionRepository.setSessionId(sessionID)
    }

    fun close() {
        coroutineScope.cancel()
    }

    /**
     * Requests a session from the Evtavio API and applies its configuration
     */
    override fun requestSession(context: Context) {
        coroutineScope.launch {
            try {
                val adsApi = networkModule.provideAdsApi(
                    networkModule.getSessionBaseUrl(), sessionRepository.getRequestTimeout()
                )
                val sessionRequest = sessionRequestBuilder.createSessionRequest(context)
                val response = safeApiCall {
                    // A null apiKey is replaced by a fixed placeholder, so the request is still
                    // sent.
                    adsApi.getSession(sessionRequest, apiKey ?: "invalid_api_key")
                }
                handleSessionResponse(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Exceptions thrown while building the client or the request take the same failure
                // path as a failed response.
                handleSessionError(UnknownError(message = "Session request failed: ${e.message}"))
            }
        }
    }
}
