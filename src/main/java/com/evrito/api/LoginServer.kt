package com.evrito.api

import api.SetPushTokenArgs
import api.response.LoginResponse
import api.response.LogoutResponseBody
import api.response.PingResponseBody
import api.response.RegistrationResponse
import api.response.SyncResponseBody
import app.api.ApiResponse
import io.reactivex.Single

/**
 * Client of the login server: logs the device and its social accounts in, keeps the token alive
 * and opens and closes game sessions.
 */
interface LoginServer {
    /** The current token, null before the first login. */
    val token: String?

    /** Held while a login runs, so only one login is made at a time. */
    val loginLock: Any

    fun clearToken()

    /** Logs in at once on the calling thread; null when the server answers an error. */
    fun loginSync(): LoginResponse?

    /** The token is kept alive only while this answers true. */
    fun setAppRunningCallback(callback: () -> Boolean)

    fun setLoginResponseCallback(callback: LoginCallback?)

    suspend fun sessionStartAsync(): ApiResponse<SyncResponseBody>

    suspend fun sessionEndAsync(): ApiResponse<LogoutResponseBody>

    @Deprecated("use setPushTokenAsync()")
    fun setPushToken(args: SetPushTokenArgs): Single<ApiResponse<PingResponseBody>>

    suspend fun setPushTokenAsync(args: SetPushTokenArgs): ApiResponse<PingResponseBody>

    suspend fun registration(email: String, uuid: String, subscribeToMailing: Boolean): ApiResponse<RegistrationResponse>
}
