package com.evtavio.sdk.interfaces.utility

import Qq.a_2
import Qq.f_2
import Qq.i_2
import Qq.j_2
import Qq.o_2
import Qq.y_2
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
    @o_2("")
    public suspend fun sendErrorEvent(
        @y_2 url: String,
        @a_2 body: ErrorRequestModel,
        @i_2("x-api-key") apiKey: String,
    ): Response<ErrorReportSuccessResponse>?

    /**
     * Sends a playback interval event to the specified URL.
     *
     * @param url The URL to which the playback interval event should be sent.
     * @return A response containing the playback event response.
     */
    @f_2("")
    public suspend fun sendPlaybackIntervalEvents(
        @y_2 url: String,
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
    @o_2("")
    public suspend fun getAd(
        @y_2 url: String,
        @a_2 adRequest: EvtavioAdRequest,
        @i_2("x-api-key") apiKey: String,
        @j_2 headers: Map<String, String>,
    ): Response<EvtavioAds>?

    /**
     * Retrieves a session with the specified request and API key.
     *
     * @param adRequest The session request containing necessary details.
     * @param apiKey The API key for authorization.
     * @return A response containing the session data.
     */
    @o_2("v2/sessions")
    public suspend fun getSession(
        @a_2 adRequest: EvtavioSessionRequest,
        @i_2("x-api-key") apiKey: String,
    ): Response<EvtaVioSession>?
}
