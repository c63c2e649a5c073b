package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import io.reactivex.Single

// Shop server calls: each API request runs while holding the mutex, and its response
// is passed through handleResponse.
internal class ShopServerImpl private constructor(
    private val config: ApiConfig2,
    private val logger: Logger15,
    private val mutex: Mutex,
) : GameApi {
    private lateinit var api: JaldavoApiService
    private lateinit var bundleService: DataSource

    /**
     * Kotlin's Mutex is not reentrant, so calling another locked method of this class while
     * holding the lock would suspend forever. The lock is passed in through the constructor.
     */
    override suspend fun getBoosts(): GiftsResponse = mutex.withLock {
        val response = api.getElroTix()
        return@withLock handleResponse(response)
    }

    /**
     * rxSingle is cold, so the call runs again on every subscription.
     */
    override fun getPurchaseOptions(type: CurrencyType2): Single<CurrencySpendResponse> = rxSingle {
        currencySpendAsync(type)
    }

    override fun observeProduct(productCode: String): ApiCall<ProductInfo> = bundleService.productRequest(productCode, 1)

    /**
     * A null products list stays null, and an empty list is sent as an empty string. For example,
     * ["a", "b"] is sent as "a,b".
     */
    suspend fun sendEventStats(returnStats: Int, data: String?, data2: String?, boost: Int?, products: List<String>?, eventName: String?): EventStatsResponse = mutex.withLock {
        val response = api.addEventStats(
            returnStats,
            data,
            data2,
            boost,
            products?.joinToString(","),
            eventName
        )
        return@withLock handleResponse(response)
    }

    suspend fun getObdeVik(): ObdeVikResponse = mutex.withLock {
        val response = api.getPromoOffers()
        return@withLock handleResponse(response)
    }

    override suspend fun getPuzzleByHash(hash: String): SharedImagesResponse = mutex.withLock {
        val response = api.addSharedInstalledImages(hash)
        return@withLock handleResponse(response)
    }

    override suspend fun getLevel(id: Int): AchievementRewardResponse = mutex.withLock {
        val response = api.rewardAchievement(id)
        return@withLock handleResponse(response)
    }

    companion object
}
