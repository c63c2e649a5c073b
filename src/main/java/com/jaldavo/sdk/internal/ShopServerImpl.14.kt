package com.jaldavo.sdk.internal

import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Suspending calls that reach the shop server under a shared lock,
// with each response passed through a common handler.
class ShopServerImpl(
    private val config: ApiConfig,
    private val logger: Logger,
    private val listener: ShopServerListener?,
    private val mutex: Mutex,
    private val gson: Gson,
) : GameApi {

    private var api = ShopApiService.build(configuration = config, logger = logger)

    companion object

    /**
     * Holding the injected mutex lets only one call under it run at a time.
     */
    override suspend fun soundsGet(): SoundsResponse = mutex.withLock {
        return@withLock api.getSounds().handleResponse()
    }

    override suspend fun stats2GetAsync(maxLevels: Int): StatsResponse = mutex.withLock {
        return@withLock api.getStats(maxLevels = maxLevels).handleResponse()
    }

    suspend fun subscribeEmailAsync(email: String): StatusResponse = mutex.withLock {
        return@withLock api.subscribeEmail(email = email).handleResponse()
    }

    override suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImagesResponse = mutex.withLock {
        return@withLock api.getInstalledImages(limit = limit, offset = offset).handleResponse()
    }

    override suspend fun currencyBuyAsync(
        productCode: String,
        amount: Int,
        receipt: String?,
        signature: String?,
        verifyReceipt: Boolean
    ): CurrencyBuyResponse = mutex.withLock {
        // When verifyReceipt is false, 0 is sent as logReceiptValidation; when true, null is
        // passed instead.
        val logReceiptValidation = if (verifyReceipt) null else 0
        return@withLock api.buyCurrency(
            productCode = productCode,
            amount = amount,
            receipt = receipt,
            signature = signature,
            logReceiptValidation = logReceiptValidation,
        ).handleResponse()

    }

    override suspend fun rewardGet(): RewardResponse = mutex.withLock {
        return@withLock api.getReward().handleResponse()
    }

    /**
     * Unlike the other calls, this one runs without taking the mutex and returns what buyBoosts
     * gives, without handleResponse.
     */
    override suspend fun uploadDeviceInfo(data: List<BoostRequest>): BoostPurchase {
        // Gson turns an empty list into "[]", so an empty request still sends a JSON array.
        val productData = gson.toJson(data)
        return api.buyBoosts(productData)
    }
}
