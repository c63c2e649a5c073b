package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.evrito.api.shopserver.typeadapter.BehaviorsTypeAdapter
import com.evrito.api.shopserver.typeadapter.CoinsSyncTypeAdapter
import com.evrito.api.shopserver.typeadapter.ErrorTypeAdapter
import com.evrito.api.shopserver.typeadapter.FeaturedTargetAdapter
import com.evrito.api.shopserver.typeadapter.ShopDateTypeAdapter
import com.evrito.api.shopserver.typeadapter.ShopLegacyDateTypeAdapter
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopServerImpl(
    private val config: ApiConfig2,
    private val logger: Logger15,
    private val tokenInterceptor: TokenAuthenticator?,
    private val tokenStorage: TextFlagState?
) : GameApi {

    /**
     * Every call on backgroundUrl runs under this lock, and so does its handleResponse, so any
     * token clear finishes before the next authenticated request starts.
     */
    private val mutex = Mutex()
    /**
     * Must stay above dataSource and backgroundUrl: their initializers call createService, which
     * reads gson, and properties initialize in declaration order.
     */
    private val gson: Gson = createGson()

    private var dataSource: DataSource = createService(DataSource::class.java, withTokenInterceptor = false)
    /**
     * Only this service carries the token interceptor; dataSource is built without it.
     */
    private var backgroundUrl: ShopApiService = createService(ShopApiService::class.java, withTokenInterceptor = true)

    private fun createGson(): Gson {
        return GsonFactory.newGsonBuilder()
            .registerTypeAdapter(RewardCode::class.java, CoinsSyncTypeAdapter())
            .registerTypeAdapter(ApiError::class.java, ErrorTypeAdapter())
            .registerTypeAdapter(Date::class.java, ShopDateTypeAdapter())
            .registerTypeAdapter(TimestampDate::class.java, ShopLegacyDateTypeAdapter())
            .registerTypeAdapter(ItemSource2::class.java, FeaturedTargetAdapter())
            .registerTypeAdapter(BehaviourState::class.java, BehaviorsTypeAdapter())
            .create()
    }

    private fun <T> createService(clazz: Class<T>, withTokenInterceptor: Boolean): T {
        val okHttpClientBuilder = createHttpClientBuilder(withTokenInterceptor)
        val converterFactory = zz1.g(gson)
        val retrofit = mM3.b()
            .c(config.baseUrl())
            .f(okHttpClientBuilder.c())
            .a(converterFactory)
            .d()

        return retrofit.b(clazz)
    }

    private fun createHttpClientBuilder(withTokenInterceptor: Boolean): aV2.a {
        val okHttpClientBuilder = RequestTransformer.createHttpClient(logger)
            .a(ShopRequestHeadersInterceptor(config, logger))

        if (withTokenInterceptor) {
            tokenInterceptor?.let {
                // The interceptor is handed the same Gson, with the shop type adapters registered,
                // before it is attached.
                it.setGson(gson)
                okHttpClientBuilder.a(it)
            }
        }
        okHttpClientBuilder.a(ShopErrorLoggingInterceptor(gson, logger))
        return okHttpClientBuilder
    }

    // Clears the stored token when the server reports it as no longer valid.
    private fun <T : StatusResponse> handleResponse(response: T): T {
        // Nothing is cleared when error is null, the check is false, or no storage was given; the
        // response is returned unchanged either way.
        if (response.error?.isTokenInvalid() == true) tokenStorage?.clear()
        return response
    }

    override suspend fun addEventPoints(eventName: String, points: Int): BeldaVexProgressResponse {
        mutex.withLock { return handleResponse(backgroundUrl.submitBeldaVexProgress(eventName, points)) }
    }

    override suspend fun saveSession(playedSeconds: Long, maxLevels: Int, assembledPuzzles: List<AssembledPuzzleDto>): StatsAddResponse {
        mutex.withLock {
            // The puzzles go as one JSON string built with the same adapters; an empty list is
            // sent as "[]".
            val assembledPuzzlesJson = gson.toJson(assembledPuzzles)
            return handleResponse(backgroundUrl.addStats(playedSeconds, maxLevels, assembledPuzzlesJson))
        }
    }

    override suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzleDownloadResponse {
        mutex.withLock { return handleResponse(backgroundUrl.downloadFreeImage(singlePuzzleId)) }
    }

    override fun getAppVersion(): String {
        // The path is appended directly, so baseUrl must end with '/'.
        return "${config.baseUrl()}upload/missions/secret_puzzles/2000x1440.jpg"
    }

    override suspend fun requestAffiliateMarket(type: String, affiliateMarketId: String): RewardAddResponse {
        mutex.withLock { return handleResponse(backgroundUrl.addReward(type, affiliateMarketId)) }
    }

    override suspend fun getAccountInfo(): StaticHostResponse {
        // Runs without the lock or handleResponse, so this response never clears the token.
        return dataSource.getStaticHosts()
    }

    override suspend fun fetchPlayerStats(): BeldaVexResponse {
        mutex.withLock { return handleResponse(backgroundUrl.getBeldaVexEvent()) }
    }

    companion object

}
