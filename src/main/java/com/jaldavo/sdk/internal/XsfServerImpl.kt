/*
 * Calls a promo, action and leaderboard server through two XsfApi clients that share one Gson
 * setup and the base URL from config. The authorizedApi client carries the host-urls, market-id,
 * auth and response-logging interceptors. The bootstrapApi client has the bootstrap interceptor
 * instead of the auth and host-urls ones, and only fetchBootstrapConfig uses it. The auth
 * interceptor is handed authorizeSync and a CookieStore backed by the volatile cookies field,
 * which clearCookies resets. The suspend methods build request bodies from config values, and each
 * @AsyncApi method wraps its suspend counterpart in asyncCall.
 */
package com.jaldavo.sdk.internal

import com.google.gson.GsonBuilder
import com.evrito.api.util.converter.XsfNullableTypAdapterFactory
import com.evrito.api.xcfserver.deserializer.PromoCompleteConditionDeserializer
import com.evrito.api.xcfserver.deserializer.PromoCongratulationDeserializer
import com.evrito.api.xcfserver.deserializer.PromoStartConditionDeserializer
import com.evrito.api.xcfserver.exception.DeviceIdFailedException
import com.evrito.api.xcfserver.exception.XsfActionFailedException
import java.io.IOException
import java.util.Locale
import com.evrito.api.shopserver.ResponseLoggingInterceptor
import xsf.auth.XsfEventAuthResponse
import converter.JsonConverterFactory
import com.rentania.mpuzzle.android.startconditions.StartCondition
import com.evrito.api.xcfserver.XsfApi
import com.evrito.api.XsfServer
import app.renralor.RenraLorDevice
import com.evrito.api.xcfserver.AdvertisingIdProvider
import com.evrito.api.loginserver.LoginDeviceProvider
import app.promo.PromoActionsResponse
import app.renralor.AnonymousAuthRequest
import api.request.GetActionsRequest
import app.promo.PromoCompleteCondition
import welrito.WelriToRequest
import api.request.GetLanviTecSettingsRequest
import leaderboard.dto.GetLeaderboardGroupResponse

internal class XsfServerImpl(
    private val config: SdkConfig,
    private val deviceIdRepository: DeviceIdSource,
    private val advertisingIdRepository: AdvertisingIdProvider,
    private val xsfAuthStorage: StateHolder3,
    private val logger: Logger15,
    private val loginServerRepository: LoginDeviceProvider,
    private val marketIdInterceptor: MarketIdInterceptor,
    private val hostUrlsInterceptor: HostUrlsInterceptor,
    private val xsfBootstrapInterceptor: SharedMarker,
) : XsfServer {
    @Volatile
    private var cookies: String? = null
    /**
     * Assigned only in init. Every request made through it passes through the auth interceptor.
     */
    private val authorizedApi: XsfApi

    /**
     * Assigned only in init. It has no auth interceptor, so fetchBootstrapConfig can run before
     * any authorization.
     */
    private val bootstrapApi: XsfApi

    // Network, action and device id failures are only logged; anything else is rethrown.
    private fun handleAuthorizeError(throwable: Throwable) {
        // The warning is logged before filtering, so errors that are rethrown are logged as well.
        logger.logWarning("xsf authorize error ${throwable.javaClass.simpleName} \"${throwable.message}\"")
        // For a swallowed error, authorizeSync returns normally and leaves the stored device id
        // and the auth state untouched.
        when (throwable) {
            is DeviceIdFailedException, is IOException, is XsfActionFailedException -> Unit
            else -> throw throwable
        }
    }

    @Throws(XsfActionFailedException::class)
    private fun <T : BaseResponse2> checkResponse(response: T): T {
        if (!response.isSuccess) {
            throw XsfActionFailedException(response.error)
        } else {
            return response
        }
    }

    private fun createAuthInterceptor(): Interceptor2 {
        // Inside the anonymous object, the parameter of setCookies shadows the field, so the write
        // needs this@XsfServerImpl. In get() nothing is shadowed, so cookies resolves to the outer
        // field.
        return XsfAuthInterceptor(logger, this::authorizeSync, object : CookieStore {
            override fun setCookies(cookies: String) {
                this@XsfServerImpl.cookies = cookies
            }

            override fun get(): String? {
                return cookies
            }
        })
    }

    /**
     * Blocking by design, since runBlockingXsf bridges the suspending id lookups. Both ids are
     * fetched before the call is built, and execute() then runs it synchronously.
     */
    private fun authorizeSync() {
        try {
            val response = authorizeRequest(
                runBlockingXsf { deviceIdRepository.getDeviceId() },
                runBlockingXsf { deviceIdRepository.getDeviceIds() },
            ).execute()
            if (response.isSuccessful()) {
                // checkResponse turns isSuccess=false into XsfActionFailedException, which the
                // catch below hands to handleAuthorizeError, where it is swallowed.
                val body = checkResponse(response.body()!!)
                val deviceUid = body.deviceUid
                // Only a non-empty uid replaces the stored device id, so a null or "" reply keeps
                // the previous one.
                if (!deviceUid.isNullOrEmpty()) {
                    deviceIdRepository.setDeviceId(deviceUid)
                }
                // Stores body.deviceUid as returned, even when it was null or empty and the device
                // id above was left as it was.
                xsfAuthStorage.setState(UserRegisterData(body.deviceUid, body.userUid))
            } else {
                // A non-2xx HTTP status becomes XsfActionFailedException, so like the case above
                // it is logged and swallowed rather than propagated.
                throw XsfActionFailedException(response.errorMessage())
            }
        } catch (ex: Exception) {
            handleAuthorizeError(ex)
        }
    }

    /**
     * Shared path for the view, begin and complete events, which differ only in the operation
     * string.
     */
    private suspend fun sendAction(actionId: String, operation: String): PromoActionsResponse {
        return sendActionRequest(actionId = actionId, operation = operation)
    }

    private suspend fun sendActionRequest(actionId: String, operation: String): PromoActionsResponse {
        return authorizedApi.sendAction(
            actionRequest = ActionRequest(
                action = operation,
                appVersion = config.appVersion,
                platform = config.deviceConfig.platform,
                uid = actionId,
            )
        )
    }

    /**
     * Sends only the app version and platform from config.
     */
    override suspend fun fetchAuthInfo(): LanviTecSettings {
        return authorizedApi.getLanviTecSettings(
            body = GetLanviTecSettingsRequest(
                appVersion = config.appVersion,
                platform = config.deviceConfig.platform,
            )
        )
    }

    suspend fun fetchStaticProjects(): StaticProjects {
        // Locale.getDefault().toString() gives values such as "en_US", unlike the upper-cased
        // language code used in sendOrientation.
        return authorizedApi.getStaticProjects(
            body = StaticProjectsRequest(
                appVersion = config.appVersion,
                platform = config.deviceConfig.platform,
                locale = Locale.getDefault().toString(),
            )
        )
    }

    @AsyncApi
    override fun getStaticProjects(): AsyncCall<StaticProjects> {
        // Defers the suspend call into an AsyncCall for callers that cannot suspend.
        return asyncCall { fetchStaticProjects() }
    }

    override suspend fun fetchBootstrapConfig(): HostUrlsResponse {
        // Goes through bootstrapApi, so the auth interceptor never runs for this call.
        return bootstrapApi.getUrls(
            request = GetUrlsUseCase()
        )
    }

    override suspend fun addActionView(actionId: String): PromoActionsResponse {
        return sendAction(actionId, "in.action_view")
    }

    override suspend fun addActionBegin(actionId: String): PromoActionsResponse {
        return sendAction(actionId, "in.action_begin")
    }

    /**
     * Progress is forwarded unchanged, with no range check here.
     */
    suspend fun addActionProgressRequest(actionId: String, progress: Int): PromoActionsResponse {
        return authorizedApi.sendActionProgress(
            request = ActionProgressEvent(
                appVersion = config.appVersion,
                platform = config.deviceConfig.platform,
                uid = actionId,
                progress = progress,
            )
        )
    }

    @AsyncApi
    override fun addActionProgress(actionId: String, progress: Int): AsyncCall<PromoActionsResponse> {
        return asyncCall { addActionProgressRequest(actionId, progress) }
    }

    override suspend fun sendDeviceInfo(deviceInfo: Map<String, Any?>): WelriToResponse {
        return authorizedApi.getWelriTo(
            request = WelriToRequest(deviceInfo)
        )
    }

    /**
     * Any later request through the auth interceptor will read null from the CookieStore.
     */
    override fun clearCookies() {
        cookies = null
    }

    /**
     * Builds the call without running it. authorizeSync calls execute() on it.
     */
    fun authorizeRequest(userId: String, deviceUids: List<String>): ApiCall<XsfEventAuthResponse> {
        val deviceConfig = config.deviceConfig
        val loginUid = loginServerRepository.getLoginUid()
        // Both forms of the login uid go first in deviceUids. For loginUid "42" and deviceUids
        // ["d1"], the list sent is ["42", "mjp_user_42", "d1"].
        val logins = listOf(
            loginUid,
            "mjp_user_$loginUid",
        )

        // Sent through authorizedApi, so the auth interceptor also sees the authorize request
        // itself.
        return authorizedApi.authorize(
            request = AnonymousAuthRequest(
                device = RenraLorDevice(
                    userId = userId,
                    model = deviceConfig.model,
                    manufacturer = deviceConfig.manufacturer,
                    platform = deviceConfig.platform,
                    platformVersion = deviceConfig.platformVersion,
                    appVersion = config.appVersion,
                    appsflyerId = deviceConfig.appsflyerId,
                    deviceUids = logins + deviceUids,
                ),
                appVersion = config.appVersion,
                login = false,
            )
        )
    }

    /**
     * Maps name and avatar to playerName and playerPhotoUrl.
     */
    suspend fun joinLeaderboardRequest(
        name: String,
        avatar: String
    ): JoinLeaderboardResponse {
        return authorizedApi.joinLeaderboard(
            request = JoinLeaderboardRequest(
                playerName = name,
                playerPhotoUrl = avatar,
            )
        )
    }

    @AsyncApi
    override fun joinToLeaderboard(name: String, avatar: String): AsyncCall<JoinLeaderboardResponse> {
        return asyncCall { joinLeaderboardRequest(name, avatar) }
    }

    /**
     * The delta is sent as given. The server response is returned without calling checkResponse.
     */
    suspend fun setLeaderboardDeltaScoreRequest(deltaScore: Int): LeaderboardDeltaScoreResponse {
        return authorizedApi.setLeaderboardDeltaScore(
            request = DeltaScoreRequest(
                deltaScore = deltaScore,
            )
        )
    }

    @AsyncApi
    override fun setLeaderboardDeltaScore(deltaScore: Int): AsyncCall<LeaderboardDeltaScoreResponse> {
        return asyncCall { setLeaderboardDeltaScoreRequest(deltaScore) }
    }

    /**
     * Same field mapping as joinLeaderboardRequest, but a different endpoint.
     */
    suspend fun setLeaderboardPlayerDataRequest(
        name: String,
        avatar: String
    ): PlayerDataResponse {
        return authorizedApi.setLeaderboardPlayerData(
            request = PlayerDataRequest(
                playerName = name,
                playerPhotoUrl = avatar,
            )
        )
    }

    @AsyncApi
    override fun setLeaderboardPlayerData(name: String, avatar: String): AsyncCall<PlayerDataResponse> {
        return asyncCall { setLeaderboardPlayerDataRequest(name, avatar) }
    }

    /**
     * The request object takes no arguments, so only the client's interceptors add context.
     */
    suspend fun startLeaderboardGroupRequest(): PlaceholderScreen {
        return authorizedApi.startLeaderboardGroup(
            request = StartLeaderboardGroupAction()
        )
    }

    @AsyncApi
    override fun startLeaderboardGroup(): AsyncCall<PlaceholderScreen> {
        return asyncCall { startLeaderboardGroupRequest() }
    }

    /**
     * Returned without checkResponse, like the other leaderboard calls.
     */
    suspend fun getLeaderboardGroupRequest(): GetLeaderboardGroupResponse {
        return authorizedApi.getLeaderboardGroup(
            request = GetLeaderboardGroupRequest()
        )
    }

    @AsyncApi
    override fun getLeaderboardGroup(): AsyncCall<GetLeaderboardGroupResponse> {
        return asyncCall { getLeaderboardGroupRequest() }
    }

    override suspend fun addActionComplete(actionId: String): PromoActionsResponse {
        return sendAction(actionId, "in.action_complete")
    }

    /**
     * Despite its name, this fetches actions. isPortrait false sends "landscape". A default
     * language of "en" is sent as "EN", and Locale.ROOT keeps the upper-casing independent of the
     * device locale.
     */
    override suspend fun sendOrientation(isPortrait: Boolean, appType: ParticipantRole): PromoActionsResponse {
        return authorizedApi.getActions(
            request = GetActionsRequest(
                appVersion = config.appVersion,
                platform = config.deviceConfig.platform,
                orientation = if (isPortrait) "portrait" else "landscape",
                appType = appType.value,
                lang = Locale.getDefault().language.uppercase(Locale.ROOT),
            )
        )
    }

    /**
     * Runs after the property initializers and is the only place the two val API fields are
     * assigned.
     */
    init {
        // Lenient parsing and the shared date pattern apply to both clients. The three registered
        // deserializers handle StartCondition, PromoCompleteCondition and PromoReward.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(
                StartCondition::class.java,
                PromoStartConditionDeserializer(),
            )
            .registerTypeAdapter(
                PromoCompleteCondition::class.java,
                PromoCompleteConditionDeserializer(),
            )
            .registerTypeAdapter(
                PromoReward::class.java,
                PromoCongratulationDeserializer(),
            )
            .registerTypeAdapterFactory(XsfNullableTypAdapterFactory())
            .setLenient()
            .create()
        // Unlike the bootstrap chain, this one includes hostUrlsInterceptor and the auth
        // interceptor.
        val baseClient = HttpClientFactory.createHttpClient(logger)
            .addInterceptor(hostUrlsInterceptor)
            .addInterceptor(marketIdInterceptor)
            .addInterceptor(createAuthInterceptor())
            .addInterceptor(ResponseLoggingInterceptor(gson, logger))
        // Uses the same Gson instance and config.baseUrl as bootstrapApi. Only the client differs.
        authorizedApi = RetrofitBuilder()
            .addConverterFactory(JsonConverterFactory.create(gson))
            .baseUrl(config.baseUrl)
            .client(baseClient.build())
            .build()
            .create(XsfApi::class.java)
        // Has no auth interceptor and no host-urls interceptor, but keeps the market-id and
        // logging interceptors.
        val bootstrapClient = HttpClientFactory.createHttpClient(logger)
            .addInterceptor(xsfBootstrapInterceptor)
            .addInterceptor(marketIdInterceptor)
            .addInterceptor(ResponseLoggingInterceptor(gson, logger))
        bootstrapApi = RetrofitBuilder()
            .addConverterFactory(JsonConverterFactory.create(gson))
            .baseUrl(config.baseUrl)
            .client(bootstrapClient.build())
            .build()
            .create(XsfApi::class.java)
    }
}
