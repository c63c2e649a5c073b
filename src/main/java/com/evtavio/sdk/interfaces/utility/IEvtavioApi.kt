package com.evtavio.sdk.interfaces.utility

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.requests.EvtavioSessionRequest
import com.evtavio.sdk.data.requests.ErrorRequestModel
import com.evtavio.sdk.data.responses.EvtaVioSession
import com.evtavio.sdk.data.responses.EvtavioAds
import com.evtavio.sdk.data.responses.ErrorReportSuccessResponse
import com.evtavio.sdk.data.responses.PlayBackEventResponse
import retrofit2.Response

/**
 * Interface defining the API methods for Evtavio.
 */
public interface IEvtavioApi {
    /**
     * Sends an error event to the specified URL.
     *
     * @param url The URL to which the error event should be sent.
     * @param body The error request model containing the event details.
     * @param apiKey The API key for authorization.
     * @return A response containing the success of the error report.
     */
    @POST("")
    public suspend fun sendErrorEvent(
        @Url url: String,
        @Body body: ErrorRequestModel,
        @Header("x-api-key") apiKey: String,
    ): Response<ErrorReportSuccessResponse>?

    /**
     * Sends a playback interval event to the specified URL.
     *
     * @param url The URL to which the playback interval event should be sent.
     * @return A response containing the playback event response.
     */
    @GET("")
    public suspend fun sendPlaybackIntervalEvents(
        @Url url: String,
    ): Response<PlayBackEventResponse>?

    /**
     * Retrieves an ad from the specified URL.
     *
     * @param url The URL to fetch the ad from.
     * @param adRequest The request object containing ad details.
     * @param apiKey The API key for authorization.
     * @param headers A map of additional headers to include in the request.
     * @return A response containing the audio ads.
     */
    @POST("")
    public suspend fun getAd(
        @Url url: String,
        @Body adRequest: EvtavioAdRequest,
        @Header("x-api-key") apiKey: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<EvtavioAds>?

    /**
     * Retrieves a session with the specified request and API key.
     *
     * @param adRequest The session request containing necessary details.
     * @param apiKey The API key for authorization.
     * @return A response containing the session data.
     */
    @POST("v2/sessions")
    public suspend fun getSession(
        @Body adRequest: EvtavioSessionRequest,
        @Header("x-api-key") apiKey: String,
    ): Response<EvtaVioSession>?
}
