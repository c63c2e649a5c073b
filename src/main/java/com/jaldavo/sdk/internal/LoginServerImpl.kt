/*
 * Sends commands to a login server, each call signing one batch of commands and posting it through
 * an HTTP service that is built in the constructor. loginSync builds the social logins, ordered
 * email, Facebook, Google, and always adds a device login at the end; it is also the token
 * provider of the refresh interceptor, so a token refresh runs the whole login under the shared
 * lock. The async calls post to the dynamic URL or the configured URL, clear the stored token on
 * an invalid-token error and parse the result for the command they sent. Some of them also
 * reschedule keep-alive from the reply, but only while the keep-alive condition returns true.
 */
package com.jaldavo.sdk.internal

import com.google.gson.JsonDeserializer
import com.evrito.api.loginserver.LoginCommandException
import com.evrito.api.loginserver.LoginResponseException
import com.evrito.api.xjop.deserializer.LoginServerResponseCommandDeserializer
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.converter.gson.GsonConverterFactory
import api.LoginRequestArgs
import com.evrito.api.loginserver.MultiLoginResult
import com.evrito.api.loginserver.LoginEmailData
import api.SessionEndRequest
import com.rentania.mpuzzle.android.api.ErrorCode
import api.KeepAliveRequest
import com.evrito.api.LoginCallback
import com.rentania.mpuzzle.android.api.LoginData
import api.LoginNetwork
import com.evrito.api.loginserver.LoginServerConfig
import api.RegistrationRequest
import api.response.RegistrationResponse
import app.api.SecretStorage
import api.SessionEndArgs
import api.RegistrationArgs
import api.SetPushTokenArgs
import api.UpdateUserInfoArgs

internal class LoginServerImpl(
    private val config: LoginServerConfig,
    private val repository: LoginServerRepository,
    logger: Logger,
    private val tokenStorage: TokenStorage,
    secretStorage: SecretStorage,
    private val tokenInterceptor: TokenAuthInterceptor
) : BaseSdkClient(secretStorage, config.versionCode, logger), ILoginServer {

    private var service: HttpRequestService
    private var tokenRefreshInterceptor: TokenRefreshInterceptor
    /**
     * When non-null, buildUrl uses this instead of the configured base URL; it is set from the
     * server URL parsed out of a token after a refresh login.
     */
    private var dynamicUrl: String? = null
    /**
     * Receives login results and errors; while it is null, those results and errors are dropped.
     */
    private var callback: LoginCallback? = null
    private var keepAliveCondition: (() -> Boolean)? = null
    /**
     * Holds the pending keep-alive timer, so that a new schedule can dispose of it and at most one
     * stays pending.
     */
    private var keepAliveDisposable: Disposable? = null

    init {
        // Must be assigned before createHttpClientBuilder runs, because that builder adds this
        // interceptor; its token provider calls loginSync, which takes
        // TokenRefreshInterceptor.lock.
        tokenRefreshInterceptor = TokenRefreshInterceptor(
            gson = gson,
            secretStorage = secretStorage,
            tokenStorage = tokenStorage,
            logger = logger,
            tokenProvider = { loginSync() },
            loginListener = object : TokenRefreshInterceptor.LoginListener {
                // After a refresh login, forwards the result, switches later async calls to the
                // server URL carried in the token (if any), and stores the device key for the next
                // device login command.
                override fun onLoginSuccess(token: String, deviceKey: String, loginResult: MultiLoginResult) {
                    callback?.onLoginResult(loginResult)

                    TokenUtils.instance.parseServerUrl(token)?.let { url ->
                        setDynamicUrl(url)
                        logger.logInfo("new dynamicUrl = $url")
                    }
                    repository.setDeviceKey(deviceKey)
                    logger.logInfo("new deviceKey = $deviceKey")
                }
            }
        )
        val httpClient = createHttpClientBuilder()
        val gsonConverterFactory = GsonConverterFactory.create(gson)
        val retrofit = RetrofitBuilder()
            .baseUrl(config.loginServerUrl)
            .client(httpClient.build())
            .addConverterFactory(gsonConverterFactory)
            .build()
        service = retrofit.create(HttpRequestService::class.java)
    }

    override fun createDeserializer(): JsonDeserializer<ConsentPayload<*>> {
        return LoginServerResponseCommandDeserializer(logger)
    }

    private fun createHttpClientBuilder(): HttpClientBuilder {
        // Interceptors are added in the order token, refresh, error.
        val client = createHttpClient(logger)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(tokenRefreshInterceptor)
        return client
            .addInterceptor(ErrorInterceptor(gson, logger))
    }

    override fun getToken(): String? {
        return tokenStorage.getText()
    }

    override fun clearToken() {
        tokenStorage.clear()
    }

    override fun setKeepAliveCondition(condition: (() -> Boolean)?) {
        keepAliveCondition = condition
    }

    /**
     * Keeps the social commands first and puts the device login last, with ignoreTokenExpired set
     * to true; a null deviceKey is passed through unchanged.
     */
    private fun addDeviceLogin(
        clientInfo: ClientInfo,
        deviceKey: String?,
        socialLoginCommands: List<CommandWrapper>
    ): List<CommandWrapper> {
        val loginCommands = mutableListOf<CommandWrapper>()
        loginCommands.addAll(socialLoginCommands)
        loginCommands.add(
            LoginRequestCommand(
                LoginRequestArgs(
                    network = LoginNetwork.DEVICE,
                    id = deviceKey,
                    ignoreTokenExpired = true,
                    clientInfo = clientInfo
                )
            )
        )
        return loginCommands
    }

    private fun socialLoginCommands(
        clientInfo: ClientInfo,
        socialLoginData: List<LoginData>
    ): List<CommandWrapper> {
        val loginData = mutableListOf<LoginData>()
        loginData.addAll(socialLoginData)

        // Sorting runs only for two or more entries and ranks email 1, Facebook 2, Google 3, so
        // [Google, Email] becomes [Email, Google].
        if (loginData.size > 1) {
            loginData.sortWith(Comparator { o1, o2 ->
                (when (o1) {
                    is LoginEmailData -> 1
                    is FacebookLoginData -> 2
                    is GoogleLoginData -> 3
                }).compareTo(
                    when (o2) {
                        is LoginEmailData -> 1
                        is FacebookLoginData -> 2
                        is GoogleLoginData -> 3
                    }
                )
            })
        }
        val commands = mutableListOf<CommandWrapper>()
        for (data in loginData) {
            when (data) {
                is LoginEmailData -> {
                    val args = EmailLoginArgs(
                        network = LoginNetwork.EMAIL,
                        id = data.uuid,
                        email = data.email,
                        ignoreTokenExpired = false
                    )
                    commands.add(EmailLoginCommand(args))
                }
                is FacebookLoginData -> {
                    val args =
                        FacebookLoginArgs(
                            accessToken = data.accessToken,
                            network = LoginNetwork.FACEBOOK,
                            id = data.uuid,
                            ignoreTokenExpired = false,
                            clientInfo = clientInfo
                        )
                    // Facebook contributes two commands: the login, then an update that sends the
                    // user's first, last and full name.
                    commands.add(FacebookLoginCommand(args))

                    //send user name
                    val userInfoArgs = UpdateUserInfoArgs(
                        firstName = data.firstName,
                        lastName = data.lastName,
                        userName = data.fullName
                    )
                    commands.add(UpdateUserInfoCommand(userInfoArgs))
                }
                is GoogleLoginData -> {
                    val args = GoogleLoginArgs(
                        LoginNetwork.GOOGLE,
                        data.code,
                        false
                    )
                    commands.add(GoogleLoginCommand(args))
                }
            }
        }
        // The device key is read from the repository at this point, so a key stored by
        // onLoginSuccess is used by the next login.
        return addDeviceLogin(clientInfo, repository.deviceKey, commands)
    }

    override fun loginSync(): LoginResponse? {
        // Holding the same lock that syncLock returns keeps an explicit login and a refresh-driven
        // login from running at the same time.
        synchronized(TokenRefreshInterceptor.lock) {
            val commands = socialLoginCommands(
                clientInfo = repository.clientInfo,
                socialLoginData = runBlockingScope {
                    repository.socialLoginData()
                }
            )
            val request = BatchRequest(commands)
            // Always posts to the configured login URL, never to dynamicUrl.
            val call = service.requestFlow(config.loginServerUrl + "app/", signRequest(request))
            // A transport exception is reported to the callback and then rethrown; a null body
            // falls through and the method returns null without any callback.
            val response = try {
                call.execute().body()
            } catch (e: Exception) {
                callback?.onError(e)
                throw e
            }

            if (response != null) {
                // On a batch-level failure, the token is cleared if the error is an invalid token,
                // the error is reported, and null is returned.
                if (!response.isSuccess) {
                    checkTokenError(response)
                    callback?.onError(LoginResponseException(response.error))
                    return null
                }
                // Returns the data of the first item whose data is the main LoginResponse, even if
                // that item failed, in which case its error is reported first; keep-alive items
                // are handled only when no such item exists.
                for (commandResponse in response.items) {
                    val responseData = commandResponse.data
                    if (responseData is LoginResponse && responseData.isMain) {
                        if (!commandResponse.isSuccess) {
                            callback?.onError(LoginCommandException(commandResponse.errorMessage))
                        }
                        return responseData
                    }
                }
                handleKeepAliveItems(response)
            }
            return null
        }
    }

    /**
     * Returns the same lock that loginSync holds, so callers can serialize their work with logins.
     */
    override fun syncLock() = TokenRefreshInterceptor.lock

    /**
     * Clears the token on an invalid-token error and reschedules keep-alive before parsing the
     * result.
     */
    override suspend fun sessionStartAsync(): ApiResult<SessionStartResponse> {
        val sessionStartCmd = SessionStartEvent()
        val request = BatchRequest(sessionStartCmd)
        val response = service.request(buildUrl("app/"), signRequest(request))

        checkTokenError(response)
        handleKeepAliveItems(response)

        return parseResponse(response, sessionStartCmd)
    }

    /**
     * Unlike session start, registration does not look at keep-alive items.
     */
    override suspend fun registration(
        email: String,
        uuid: String,
        subscribeToMailing: Boolean
    ): ApiResult<RegistrationResponse> {
        val args = RegistrationArgs(
            email = email,
            id = uuid,
            subscribeToMailing = subscribeToMailing
        )
        val registrationCmd = RegistrationRequest(args)
        val request = BatchRequest(registrationCmd)
        val response = service.request(buildUrl("app/"), signRequest(request))

        checkTokenError(response)

        return parseResponse(response, registrationCmd)
    }

    override fun setCallback(callback: LoginCallback?) {
        this.callback = callback
    }

    private fun buildUrl(path: String): String {
        // With dynamicUrl null and path "app/", the URL is config.loginServerUrl followed by
        // "app/".
        return (dynamicUrl ?: config.loginServerUrl) + path
    }

    fun setDynamicUrl(url: String?) {
        dynamicUrl = url
    }

    @Marker.ApiMarker
    override fun setPushToken(args: SetPushTokenArgs): Single<ApiResult<EmptyMarkerImpl>> {
        return rxSingle { setPushTokenAsync(args) }
    }

    override suspend fun setPushTokenAsync(args: SetPushTokenArgs): ApiResult<EmptyMarkerImpl> {
        val setPushTokenRequest = SetPushTokenRequest(args)
        val request = BatchRequest(setPushTokenRequest)
        val response = service.request(buildUrl("app/"), signRequest(request))

        checkTokenError(response)
        handleKeepAliveItems(response)

        return parseResponse(response, setPushTokenRequest)
    }

    @Marker.ApiMarker
    override fun keepAlive(): Single<ApiResult<KeepAliveData>> {
        return rxSingle { keepAliveAsync() }
    }

    /**
     * The reply passes through handleKeepAliveItems, so a successful keep-alive schedules the next
     * one, and the cycle repeats while the condition holds.
     */
    override suspend fun keepAliveAsync(): ApiResult<KeepAliveData> {
        val keepAliveRequest = KeepAliveRequest()
        val request = BatchRequest(keepAliveRequest)
        val response = service.request(buildUrl("app/"), signRequest(request))

        checkTokenError(response)
        handleKeepAliveItems(response)

        return parseResponse(response, keepAliveRequest)
    }

    private fun handleKeepAliveItems(response: ApiResponse) {
        if (response.isSuccess) {
            // Only successful batches are searched, and only the first KEEP_ALIVE item is used;
            // the unchecked cast relies on the deserializer giving that item KeepAliveData.
            val keepAliveResult = response.items.find { it.type == RequestType2.KEEP_ALIVE }
            @Suppress("UNCHECKED_CAST")
            (keepAliveResult as ConsentPayload<KeepAliveData>?)?.let {
                scheduleKeepAlive(it)
            }
        }
    }

    private fun scheduleKeepAlive(response: ConsentPayload<KeepAliveData>) {
        // data!! throws if the keep-alive item has no data; the delay is half the token lifetime
        // in seconds, so a tokenLiveTime of 600 waits 300 seconds.
        val tokenLiveTime = response.data!!.tokenLiveTime
        val scheduleTime = tokenLiveTime / 2

        logger.logInfo("KeepAlive: tokenLiveTime= $tokenLiveTime")

        // If the condition is null or returns false, nothing is scheduled, and any timer already
        // pending is left running.
        if (keepAliveCondition?.invoke() == true) {
            keepAliveDisposable?.dispose()
            // The delay runs on the io scheduler and then subscribes to keepAlive().
            keepAliveDisposable = Completable.complete()
                .delay(scheduleTime.toLong(), TimeUnit.SECONDS, Schedulers.io())
                .andThen(keepAlive())
                .subscribe({
                    // A failed keep-alive is only logged and is not retried here.
                    if (!it.isSuccess) {
                        logger.logInfo("KeepAlive: error= ${it.error}")
                    }
                }, { e ->
                    logger.logInfo("KeepAlive: failed= $e")
                })
        }
    }

    /**
     * Does not process keep-alive items, so no new timer is scheduled from this reply.
     */
    override suspend fun sessionEndAsync(): ApiResult<EmptyPlaceholder2> {
        val sessionEndRequest = SessionEndRequest(SessionEndArgs(0))
        val request = BatchRequest(sessionEndRequest)
        val response = service.request(buildUrl("app/"), signRequest(request))

        checkTokenError(response)

        return parseResponse(response, sessionEndRequest)
    }

    private fun checkTokenError(response: ApiResponse) {
        // Only the invalid-token code clears the token; if the response has no error, nothing
        // happens.
        if (response.error?.errorCode == ErrorCode.INVALID_TOKEN.getCode()) {
            clearToken()
        }
    }
}
