package com.evrito.api.loginserver

import api.ClientInfo
import api.Command
import api.CommandBatch
import api.KeepAliveRequest
import api.LoginEmailRequest
import api.LoginEmailRequestArgs
import api.LoginFacebookRequest
import api.LoginFacebookRequestArgs
import api.LoginGoogleRequest
import api.LoginGoogleRequestArgs
import api.LoginNetwork
import api.LoginRequest
import api.LoginRequestArgs
import api.RegistrationArgs
import api.RegistrationRequest
import api.SessionEndArgs
import api.SessionEndRequest
import api.SessionStartRequest
import api.SetPushTokenArgs
import api.SetPushTokenRequest
import api.UpdateUserInfoArgs
import api.UpdateUserInfoRequest
import api.response.ErrorCodes
import api.response.KeepAliveResponse
import api.response.LoginResponse
import api.response.LogoutResponseBody
import api.response.PingResponseBody
import api.response.RegistrationResponse
import api.response.Response
import api.response.ResponseCommand
import api.response.SyncResponseBody
import api2.Logger2
import api2.RequestRewriter
import api2.TokenUtils
import app.api.ApiClient
import app.api.ApiResponse
import app.api.AuthSession
import app.api.SecretStorage
import app.auth.token.LoginInterceptor
import app.auth.token.ReauthInterceptor
import app.auth.token.TokenListener
import com.evrito.api.LoginCallback
import com.evrito.api.LoginServer
import com.evrito.api.favouriteserver.LoggingInterceptor
import com.evrito.api.xjop.deserializer.LoginServerResponseCommandDeserializer
import com.google.gson.JsonDeserializer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the login server. One login request carries the player's social logins followed by
 * the device login; LoginInterceptor keeps the device login's token, and this class reports each
 * login to the callback, keeps the token alive while the app runs and sends the session calls.
 */
class LoginServerImpl(
    private val config: LoginServerConfig,
    private val repository: LoginDeviceProvider,
    logger: Logger2,
    private val tokenStorage: AuthSession,
    secretStorage: SecretStorage,
    private val reauthInterceptor: ReauthInterceptor
) : ApiClient(secretStorage, config.versionCode, logger), LoginServer {

    /** Taken from the token after a login; once set, later calls go to this server. */
    @Volatile
    private var dynamicUrl: String? = null
    private var callback: LoginCallback? = null
    private var appRunningCallback: (() -> Boolean)? = null
    private var keepAliveDisposable: Disposable? = null

    private val loginInterceptor = LoginInterceptor(
        gson, secretStorage, tokenStorage, logger, ::loginSync,
        object : TokenListener {
            override fun onNewToken(token: String, deviceKey: String, loginResult: MultiLoginResult) {
                // The callback hears of the login before the new server and device key are kept.
                callback?.onSuccess(loginResult)
                TokenUtils.getDymanicUrl(token)?.let { url ->
                    dynamicUrl = url
                    logger.d("new dynamicUrl = $url")
                }
                repository.saveDeviceKey(deviceKey)
                logger.d("new deviceKey = $deviceKey")
            }
        }
    )

    // Interceptors run in the order added: re-login on a stale token, token capture, logging.
    private val service: LoginServerApi = Retrofit.Builder()
        .baseUrl(config.loginServerUrl)
        .client(
            RequestRewriter.createOkHttp(logger)
                .addInterceptor(reauthInterceptor)
                .addInterceptor(loginInterceptor)
                .addInterceptor(LoggingInterceptor(gson, logger))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(LoginServerApi::class.java)

    override fun createDeserializer(): JsonDeserializer<ResponseCommand<*>> =
        LoginServerResponseCommandDeserializer(logger)

    override val token: String?
        get() = tokenStorage.token

    override val loginLock: Any
        get() = LoginInterceptor.loginLock

    override fun clearToken() {
        tokenStorage.clear()
    }

    override fun setAppRunningCallback(callback: () -> Boolean) {
        appRunningCallback = callback
    }

    override fun setLoginResponseCallback(callback: LoginCallback?) {
        this.callback = callback
    }

    private fun buildUrl(path: String): String = (dynamicUrl ?: config.loginServerUrl) + path

    /**
     * Email, Facebook and Google logins, in that order; a Facebook login is followed by the update
     * of the player's name. The device login always comes last and is the main one.
     */
    private fun loginCommands(clientInfo: ClientInfo, socialLoginData: List<SocialLoginData>): List<Command> {
        val commands = mutableListOf<Command>()
        val sorted = socialLoginData.sortedBy {
            when (it) {
                is LoginEmailData -> 1
                is LoginFacebookData -> 2
                is LoginGoogleData -> 3
            }
        }
        for (data in sorted) {
            when (data) {
                is LoginEmailData -> commands.add(
                    LoginEmailRequest(LoginEmailRequestArgs(LoginNetwork.EMAIL, data.uuid, data.email, false))
                )
                is LoginFacebookData -> {
                    commands.add(
                        LoginFacebookRequest(
                            LoginFacebookRequestArgs(data.fbToken, LoginNetwork.FACEBOOK, data.fbUserId, false, clientInfo)
                        )
                    )
                    commands.add(UpdateUserInfoRequest(UpdateUserInfoArgs(data.fbFirstName, data.fbLastName, data.fbName)))
                }
                is LoginGoogleData -> commands.add(
                    LoginGoogleRequest(LoginGoogleRequestArgs(LoginNetwork.GOOGLE, data.code, false))
                )
            }
        }
        commands.add(LoginRequest(LoginRequestArgs(LoginNetwork.DEVICE, repository.getDeviceKey(), true, clientInfo)))
        return commands
    }

    /**
     * Runs under the login lock, so only one login is made at a time. Always sent to the
     * configured server. A failed request is reported to the callback and thrown; an error reply
     * or one without the main login is reported to the callback and gives null.
     */
    override fun loginSync(): LoginResponse? {
        synchronized(LoginInterceptor.loginLock) {
            val commands = loginCommands(
                repository.clientInfo,
                runBlocking { repository.getSocialLoginData() }
            )
            val response = try {
                service.requestSync(config.loginServerUrl + "app/", buildPostParams(CommandBatch(commands)))
                    .execute().body()
            } catch (e: Exception) {
                callback?.onError(e)
                throw e
            }
            if (response == null || !response.isSuccess) {
                response?.let { checkTokenError(it) }
                callback?.onError(LoginResponseException(response?.errorReason))
                return null
            }
            for (command in response.returns) {
                val body = command.body
                if (body is LoginResponse && body.main) {
                    if (!command.isSuccess) {
                        callback?.onError(LoginCommandException(command.status))
                    }
                    return body
                }
            }
            handleKeepAlive(response)
            callback?.onError(LoginResponseException(response.errorReason))
            return null
        }
    }

    override suspend fun sessionStartAsync(): ApiResponse<SyncResponseBody> {
        val command = SessionStartRequest()
        val response = service.request(buildUrl("app/"), buildPostParams(CommandBatch(command)))
        checkTokenError(response)
        handleKeepAlive(response)
        return parseResponse(response, command)
    }

    override suspend fun sessionEndAsync(): ApiResponse<LogoutResponseBody> {
        val command = SessionEndRequest(SessionEndArgs(0))
        val response = service.request(buildUrl("app/"), buildPostParams(CommandBatch(command)))
        checkTokenError(response)
        return parseResponse(response, command)
    }

    @Deprecated("use setPushTokenAsync()")
    override fun setPushToken(args: SetPushTokenArgs): Single<ApiResponse<PingResponseBody>> =
        rxSingle { setPushTokenAsync(args) }

    override suspend fun setPushTokenAsync(args: SetPushTokenArgs): ApiResponse<PingResponseBody> {
        val command = SetPushTokenRequest(args)
        val response = service.request(buildUrl("app/"), buildPostParams(CommandBatch(command)))
        checkTokenError(response)
        handleKeepAlive(response)
        return parseResponse(response, command)
    }

    override suspend fun registration(
        email: String,
        uuid: String,
        subscribeToMailing: Boolean
    ): ApiResponse<RegistrationResponse> {
        val command = RegistrationRequest(RegistrationArgs(email = email, uuid = uuid, subscribeToMailing = subscribeToMailing))
        val response = service.request(buildUrl("app/"), buildPostParams(CommandBatch(command)))
        checkTokenError(response)
        return parseResponse(response, command)
    }

    private suspend fun keepAliveAsync(): ApiResponse<KeepAliveResponse> {
        val command = KeepAliveRequest()
        val response = service.request(buildUrl("app/"), buildPostParams(CommandBatch(command)))
        checkTokenError(response)
        handleKeepAlive(response)
        return parseResponse(response, command)
    }

    /** A keep-alive reply in a successful batch schedules the next keep-alive. */
    private fun handleKeepAlive(response: Response) {
        if (!response.isSuccess) return
        val keepAlive = response.returns.find { it.command == LoginCommand.KEEP_ALIVE }?.body as? KeepAliveResponse
        keepAlive?.let { scheduleKeepAlive(it.token_ttl) }
    }

    /**
     * Renews the token at half its lifetime, only while the app runs; at most one keep-alive is
     * pending at a time.
     */
    private fun scheduleKeepAlive(tokenLiveTime: Int) {
        logger.d("KeepAlive: tokenLiveTime= $tokenLiveTime")
        if (appRunningCallback?.invoke() == true) {
            keepAliveDisposable?.dispose()
            keepAliveDisposable = Completable.complete()
                .delay((tokenLiveTime / 2).toLong(), TimeUnit.SECONDS, Schedulers.io())
                .andThen(rxSingle { keepAliveAsync() })
                .subscribe(
                    { if (!it.isSuccess()) logger.e("KeepAlive failed: ${it.getErrorReason()}") },
                    { logger.e(it) }
                )
        }
    }

    /** An invalid-token reply drops the stored token, so the next call logs in again. */
    private fun checkTokenError(response: Response) {
        if (response.errorReason?.code == ErrorCodes.INVALID_CREDENTIALS) {
            clearToken()
        }
    }
}
