package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every call on api runs under the shared mutex, so at most one request from this class is in
 * flight at a time; calls on bundleService take no lock.
 */
class ShopServerImpl(
    private val config: ApiConfig,
    private val logger: Logger,
    private val mutex: Mutex,
    private var bundleService: BundleDataSource,
    private var api: JaldavoApiService
) : GameApi {
    companion object

    override suspend fun elroTixSetCompleted(ids: List<String>): StatusResponse {
        // Joined before locking so the lock covers only the request; ["a", "b"] becomes "a,b".
        val idsParam = ids.joinToString(",")
        return mutex.withLock {
            handleResponse(api.setElroTixCompleted(idsParam))
        }
    }

    override suspend fun startSollaVex(eventName: String): SollaVexStartResponse =
        mutex.withLock {
            handleResponse(api.startLocationsEvent(eventName))
        }

    /**
     * Not locked, so this can run while an api request holds the mutex.
     */
    override suspend fun getLevelsFromRevision(revision: Long): LevelsResponse {
        return bundleService.getLevelsFromRevision(revision)
    }

    override suspend fun progressSollaVex(

        eventName: String,
        stepIndex: Int,
        item: String
    ): SollaVexResponse = mutex.withLock {

        handleResponse(api.progressEvent(eventName, stepIndex, item))
    }

    override suspend fun searchAsync(query: String, flow: String?, limit: Int?): ProductSearchResponse {
        return mutex.withLock {
            handleResponse(api.searchProfiles(query, flow, limit))
        }
    }

    suspend fun getProduct(productCode: String): ProductResponse {
        return bundleService.getProduct(productCode)
    }

    override suspend fun briteVel(): ClaimRewardResponse =
        mutex.withLock {
            handleResponse(api.getProductDailyRewards())
        }

    suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse =
        mutex.withLock {
            handleResponse(api.getProductDownloadCoins(productCode, "buy_product", 1))
        }

}
