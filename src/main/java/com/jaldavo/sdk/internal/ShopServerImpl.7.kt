package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Server calls run one at a time under [mutex]; each result goes through handleResponse.
internal class ShopServerImpl(
    private val context: ShopServerContext,
    private val config: ApiConfig2,
    private val listener: ShopServerListener?,
) : GameApi {

    companion object

    /**
     * Mutex is not reentrant, so a locked method that calls another locked method here would
     * suspend forever.
     */
    private val mutex = Mutex()

    private var bundleService = DataSource(context, config)

    private var api = ShopApiService(context, config)

    /**
     * The lock covers both the request and handleResponse, so one slow call delays every other
     * locked call.
     */
    override suspend fun getAchievements(): AchievementsResponse = mutex.withLock {
        val response = api.getAchievements()
        handleResponse(response)
    }

    override suspend fun backgroundsGet(): BackgroundsResponse = mutex.withLock {
        val response = api.getBackgrounds()
        handleResponse(response)
    }

    /**
     * Runs outside the mutex, through bundleService instead of api, so it can overlap the locked
     * calls. DataSource takes bundleId first, not osVersion.
     */
    override suspend fun getGameConfigs(osVersion: Int, flow: String?, bundleId: String?): GameConfigsResponse =
        this.bundleService.getGameConfigs(bundleId, osVersion, flow)

    suspend fun currencySpendAsync(type: CurrencyType): CurrencySpendResponse = mutex.withLock {
        val response = api.spendCurrency(type.key())
        handleResponse(response)
    }

    override suspend fun excludeFromAbTests(behaviours: List<String>): ShopResponse = mutex.withLock {
        val response = api.excludeBehaviours(behaviours)
        handleResponse(response)
    }

    override suspend fun behavioursAsync(): BehavioursResponse = mutex.withLock {
        val response = api.getBehaviours()
        handleResponse(response)
    }

    suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): Event2AssembleResponse =
        mutex.withLock {
            val response = api.assembleEvent2(difficulty, rotation, ratio)
            handleResponse(response)
        }
}
