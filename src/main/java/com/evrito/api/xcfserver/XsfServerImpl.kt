/*
 * Client for one remote HTTP service, built on Retrofit over an OkHttp client. The init block
 * builds the JSON parser and the client together: a market-id interceptor, then an auth
 * interceptor, then a logging interceptor. The auth interceptor gets two things: authorizeSync as
 * a callback, and a CookieStorage backed by the volatile cookies field. authorizeSync runs an
 * anonymous authorization call synchronously and stores the returned device and user ids. Each
 * endpoint is a suspend function that builds a request from config and calls the api proxy. Each
 * deprecated Rx method wraps the matching suspend function in rxSingle, and the begin, complete
 * and view action calls share one doAction request that differs only in its type string.
 */
package com.evrito.api.xcfserver

import api.request.ActionProgressRequest
import api.request.ActionRequest
import api.request.GetActionsRequest
import api.request.GetLanviTecSettingsRequest
import welrito.WelriToRequest
import adblockresponse.WelriToResponse
import api2.Logger2
import api2.RequestRewriter
import com.google.gson.GsonBuilder
import com.evrito.api.XsfServer
import com.evrito.api.loginserver.LoginDeviceProvider
import com.evrito.api.util.converter.XsfNullableTypAdapterFactory
import com.evrito.api.xcfserver.deserializer.PromoCompleteConditionDeserializer
import com.evrito.api.xcfserver.deserializer.PromoCongratulationDeserializer
import com.evrito.api.xcfserver.deserializer.PromoStartConditionDeserializer
import com.evrito.api.xcfserver.exception.DeviceIdFailedException
import com.evrito.api.xcfserver.exception.XsfActionFailedException
import converter.JsonConverterFactory
import app.renralor.AnonymousAuthRequest
import app.renralor.RenraLorDevice
import app.renralor.PartnerType
import auth.LoginTokenInterceptor
import io.reactivex.Single
import leaderboard.GetLeaderboardGroup
import leaderboard.JoinLeaderboard
import leaderboard.SetLeaderboardDeltaScore
import leaderboard.SetLeaderboardPlayerData
import leaderboard.StartLeaderboardGroup
import leaderboard.dto.GetLeaderboardGroupResponse
import leaderboard.dto.JoinToLeaderboardResponse
import leaderboard.dto.SetLeaderboardDeltaScoreResponse
import leaderboard.dto.LeaderboardResponseStubA
import leaderboard.dto.LeaderboardResponseStubB
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import projects.ProjectsRequest
import projects.ProjectsResponse
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionReward
import app.promo.PromoActionsResponse
import app.promo.PromoCompleteCondition
import app.promo.PromoStartCondition
import retrofit2.Call
import retrofit2.Retrofit
import xsf.auth.BaseResponse
import xsf.auth.XsfEventAuthResponse

/**
 * Implements XsfServer; the stores passed in supply device identity and take the registration
 * result, and the market-id key from loginServerRepository is prepended to the device tokens sent
 * on authorization.
 */
class XsfServerImpl(
    private val config: XsfServerConfig,
    private val deviceIdRepository: DeviceIdentityStore,
    private val advertisingIdRepository: AdvertisingIdProvider,
    private val xsfAuthStorage: UserRegisterDataHolder,
    private val logger: Logger2,
    private val loginServerRepository: LoginDeviceProvider,
    private val marketIdInterceptor: LoginTokenInterceptor
) : XsfServer {

    /**
     * Assigned once in init; every endpoint call goes through this Retrofit proxy.
     */
    private val api: XsfApi

    /**
     * Holds the cookie value read and written by the auth interceptor through CookieStorage and
     * reset by clearCookies; volatile so a write made on one thread is seen by requests on other
     * threads, and null means no cookie is stored.
     */
    @Volatile
    private var cookies: String? = null

    init {
        // Dates are parsed with a numeric zone offset, as in 2024-01-31T10:00:00+0300; setLenient
        // lets Gson accept JSON that strict parsing would reject.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(PromoStartCondition::class.java, PromoStartConditionDeserializer())
            .registerTypeAdapter(PromoCompleteCondition::class.java, PromoCompleteConditionDeserializer())
            .registerTypeAdapter(PromoActionReward::class.java, PromoCongratulationDeserializer())
            .registerTypeAdapterFactory(XsfNullableTypAdapterFactory())
            .setLenient()
            .create()
        // Application interceptors run in the order they are added, so every request passes the
        // market-id interceptor, then the cookie interceptor, then the logging interceptor, which
        // therefore logs the request as the first two left it.
        val customCookieInterceptor = createCookieInterceptor()
        val okHttpBuilder = RequestRewriter.createOkHttp(logger).run {
            addInterceptor(marketIdInterceptor)
            addInterceptor(customCookieInterceptor)
        }
        val okHttpClient = okHttpBuilder
            .addInterceptor(XsfLoggingInterceptor(gson, logger))
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash, so config.serverUrl must
        // end with one or this constructor throws.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create(gson))
            .baseUrl(config.serverUrl)
            .client(okHttpClient)
            .build()

        api = retrofit.create(XsfApi::class.java)
    }

    /**
     * The anonymous CookieStorage reads and writes the outer cookies field; the this@XsfServerImpl
     * qualifier is needed because the set parameter has the same name and would otherwise shadow
     * the field.
     */
    private fun createCookieInterceptor(): Interceptor {
        return XsfAuthInterceptor(
            logger,
            { authorizeSync() },
            object : CookieStorage {
                override fun get(): String? = cookies

                override fun set(cookies: String?) {
                    this@XsfServerImpl.cookies = cookies
                }
            }
        )
    }

    /**
     * Blocking on purpose: it is handed to the interceptor as a plain function, so runBlocking
     * bridges the suspend id lookups and execute() runs the HTTP call on the calling thread.
     * Failures of the kinds handled in handleAuthorizeError are logged and swallowed, so this can
     * return with no new registration data stored.
     */
    private fun authorizeSync() {
        try {
            val deviceId = runBlocking { deviceIdRepository.getDeviceId() }
            val deviceUids = runBlocking { deviceIdRepository.getDeviceUids() }
            val response = anonymousAuthorization(deviceId, deviceUids).execute()

            if (response.isSuccessful) {
                // A null body throws NullPointerException, which handleAuthorizeError rethrows; a
                // body whose isSuccess is false makes checkSuccess throw XsfActionFailedException
                // with the response status, which is only logged.
                val data = response.body()!!.checkSuccess()
                val uid = data.deviceUid
                // Only a non-empty uid replaces the stored device id, so a response with "" or
                // null keeps the current id.
                if (uid != null && uid.isNotEmpty()) {
                    deviceIdRepository.setDeviceId(uid)
                }
                // Stored even when deviceUid is null or empty, so the registration data can hold a
                // null device uid while the device id store keeps its old value.
                xsfAuthStorage.userRegisterData =
                    XsfUserRegisterData(data.deviceUid, data.userUid)
            } else {
                // A non-2xx HTTP result carries the HTTP code, for example 401, into the
                // exception.
                throw XsfActionFailedException(response.code())
            }
        } catch (e: Exception) {
            handleAuthorizeError(e)
        }
    }

    private suspend fun extendedActionOperation(
        actionId: String,
        operationId: String,
    ): PromoActionsResponse {
        return extendedActionOperationAsync(actionId, operationId)
    }

    /**
     * Every extended action uses the same request shape; only the type string differs. A null
     * response from doAction fails with NullPointerException at the caller.
     */
    private suspend fun extendedActionOperationAsync(
        actionId: String,
        operationId: String,
    ): PromoActionsResponse {
        return api.doAction(
            ActionRequest(
                type = operationId,
                appVersion = config.appVersionName,
                platform = config.deviceConfig.platform,
                actionId = actionId,
            )
        )!!
    }

    /**
     * Every error is logged first. Device-id failures, IOExceptions and unsuccessful statuses then
     * end here, and any other exception is rethrown out of authorizeSync.
     */
    private fun handleAuthorizeError(e: Throwable) {
        logger.e("xsf authorize error ${e.javaClass.simpleName} \"${e.message}\"")
        when (e) {
            is DeviceIdFailedException -> Unit // logged only
            is IOException -> Unit // network failure
            is XsfActionFailedException -> Unit // request or response status was not successful
            else -> throw e
        }
    }

    /**
     * Generic over any BaseResponse so the status check is shared; it returns the same object so
     * it can be chained.
     */
    private fun <T : BaseResponse> T.checkSuccess(): T {
        if (!isSuccess) {
            throw XsfActionFailedException(status)
        }
        return this
    }

    /**
     * rxSingle starts the suspend call when the Single is subscribed, and again on every new
     * subscription; the result or exception becomes the Single's success or error.
     */
    @Deprecated(message = "")
    override fun addActionProgress(
        actionId: String,
        progress: Int,
    ): Single<PromoActionsResponse> {
        return rxSingle {
            addActionProgressAsync(actionId, progress)
        }
    }

    override suspend fun addActionProgressAsync(
        actionId: String,
        progress: Int,
    ): PromoActionsResponse {
        // A null response body turns into NullPointerException in the coroutine, and the Rx
        // wrapper then emits it as an error.
        return api.setLanviTecProgress(
            ActionProgressRequest(
                appVersion = config.appVersionName,
                platform = config.deviceConfig.platform,
                actionId = actionId,
                progress = progress,
            )
        )!!
    }

    /**
     * Returns an unexecuted Call; authorizeSync executes it synchronously. userId becomes the
     * device uid. The token list starts with the market id and a prefixed copy, so marketId "abc"
     * with deviceUids ["u1"] sends ["abc", "mjp_user_abc", "u1"]; duplicates are kept.
     */
    override fun anonymousAuthorization(
        userId: String,
        deviceUids: List<String>,
    ): Call<XsfEventAuthResponse?> {
        val deviceConfig = config.deviceConfig
        val marketId = loginServerRepository.getMarketIdKey()
        val marketIdUserName = "mjp_user_$marketId"
        val realDeviceUids: List<String> = listOf(marketId, marketIdUserName) + deviceUids

        return api.anonymousAuthorization(
            AnonymousAuthRequest(
                appVersion = config.appVersionName,
                userData = false,
                device = RenraLorDevice(
                    uid = userId,
                    manufacturer = deviceConfig.manufacturer,
                    modelName = deviceConfig.model,
                    platform = deviceConfig.platform,
                    platformVersion = deviceConfig.platformVersion,
                    appVersion = config.appVersionName,
                    appsflyerId = deviceConfig.appsflyerId,
                    tokens = realDeviceUids,
                )
            )
        )
    }

    override suspend fun beginExtendedActionAsync(actionId: String): PromoActionsResponse {
        // Operation type strings are sent as-is in ActionRequest.type.
        return extendedActionOperation(actionId, "in.action_begin")
    }

    /**
     * After this the storage's get returns null until the interceptor sets a new value.
     */
    override fun clearCookies() {
        cookies = null
    }

    override suspend fun completeExtendedActionAsync(actionId: String): PromoActionsResponse {
        return extendedActionOperation(actionId, "in.action_complete")
    }

    @Deprecated(message = "")
    override fun getWelriTo(deviceInfo: Map<String, Any>): Single<WelriToResponse> {
        return rxSingle {
            getWelriToAsync(deviceInfo)
        }
    }

    override suspend fun getWelriToAsync(deviceInfo: Map<String, Any>): WelriToResponse {
        // The device info map is passed through unchanged and serialized by Gson.
        return api.getWelriTo(
            WelriToRequest(
                deviceInfo = deviceInfo,
            )
        )!!
    }

    /**
     * Sends only the app version and platform taken from config.
     */
    override suspend fun getLanviTecSettingsAsync(): LanviTecSettingsResponse {
        return api.getLanviTecSettings(
            GetLanviTecSettingsRequest(
                appVersion = config.appVersionName,
                platform = config.deviceConfig.platform,
            )
        )
    }

    @Deprecated(message = "")
    override fun getLeaderboardGroup(): Single<GetLeaderboardGroupResponse> {
        return rxSingle {
            getLeaderboardGroupAsync()
        }
    }

    override suspend fun getLeaderboardGroupAsync(): GetLeaderboardGroupResponse {
        // GetLeaderboardGroup and StartLeaderboardGroup are sent with no arguments; player data
        // and score calls pass their values straight into the request.
        return api.getLeaderboardGroup(GetLeaderboardGroup())
    }

    @Deprecated(message = "")
    override fun getStaticProjects(): Single<ProjectsResponse> {
        return rxSingle {
            getStaticProjectsAsync()
        }
    }

    override suspend fun getStaticProjectsAsync(): ProjectsResponse {
        // Sends the full locale string, such as "en_US". loadLanviTecActions sends only the
        // upper-cased language, such as "EN".
        return api.getStaticLanviTecProjects(
            request = ProjectsRequest(
                appVersion = config.appVersionName,
                platform = config.deviceConfig.platform,
                language = Locale.getDefault().toString(),
            )
        )!!
    }

    @Deprecated(message = "")
    override fun joinToLeaderboard(
        name: String,
        avatar: String,
    ): Single<JoinToLeaderboardResponse> {
        return rxSingle {
            joinToLeaderboardAsync(name, avatar)
        }
    }

    override suspend fun joinToLeaderboardAsync(
        name: String,
        avatar: String,
    ): JoinToLeaderboardResponse {
        return api.joinToLeaderboard(
            JoinLeaderboard(
                name = name,
                avatar = avatar,
            )
        )
    }

    override suspend fun loadLanviTecActions(
        isPortrait: Boolean,
        appType: PartnerType,
    ): PromoActionsResponse {
        // isPortrait picks "portrait" or "landscape". Locale.ROOT keeps the upper-casing
        // independent of the device locale, so a default locale tr_TR sends "TR" and en_US sends
        // "EN".
        return api.getLanviTecActions(
            GetActionsRequest(
                appVersion = config.appVersionName,
                platform = config.deviceConfig.platform,
                orientation = if (isPortrait) "portrait" else "landscape",
                appType = appType.value,
                lang = java.util.Locale.getDefault().language.uppercase(Locale.ROOT)
            )
        )!!
    }

    @Deprecated(message = "")
    override fun setLeaderboardDeltaScore(deltaScore: Int): Single<SetLeaderboardDeltaScoreResponse> {
        return rxSingle {
            setLeaderboardDeltaScoreAsync(deltaScore)
        }
    }

    override suspend fun setLeaderboardDeltaScoreAsync(deltaScore: Int): SetLeaderboardDeltaScoreResponse {
        // The delta is sent as given, without checking its sign or range here.
        return api.setLeaderboardDeltaScore(
            SetLeaderboardDeltaScore(
                deltaScore = deltaScore,
            )
        )
    }

    @Deprecated(message = "")
    override fun setLeaderboardPlayerData(
        name: String,
        avatar: String,
    ): Single<LeaderboardResponseStubA> {
        return rxSingle {
            setLeaderboardPlayerDataAsync(name, avatar)
        }
    }

    override suspend fun setLeaderboardPlayerDataAsync(
        name: String,
        avatar: String,
    ): LeaderboardResponseStubA {
        return api.setLeaderboardPlayerData(
            SetLeaderboardPlayerData(
                name= name,
                avatar = avatar,
            )
        )
    }

    @Deprecated(message = "")
    override fun startLeaderboardGroup(): Single<LeaderboardResponseStubB> {
        return rxSingle {
            startLeaderboardGroupAsync()
        }
    }

    override suspend fun startLeaderboardGroupAsync(): LeaderboardResponseStubB {
        // Like the other leaderboard calls, this returns the api result without a null check.
        return api.startLeaderboardGroup(StartLeaderboardGroup())
    }

    override suspend fun viewExtendedActionAsync(actionId: String): PromoActionsResponse {
        // Uses the same doAction path as begin and complete, with the view type string.
        return extendedActionOperation(actionId, "in.action_view")
    }

    companion object
}
