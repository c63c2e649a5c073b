package com.jaldavo.sdk.internal

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each suspend backend call holds backendMutex for its whole request, so at most one runs at a
 * time. Mutex is not reentrant, so a locked call must never invoke another locked method here.
 */
class ShopServerImpl(
    private val config: ShopConfig,
    private val dependencies: ShopDependencies,
    private var api: ShopApi
) : ShopServer {

    // Serializes all backend calls
    private val backendMutex: Mutex = Mutex()

    companion object

    @ApiMarker
    override fun eventStats(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): Single<CollectEventSyncResponse> {
        // rxSingle starts the coroutine only on subscription and cancels it when the Single is
        // disposed.
        return rxSingle { sendEventStats(returnStats, data, data2, boost, products, eventName) }
    }

    override suspend fun beldaVexBuyPremium(
        eventName: String, receipt: String, signature: String
    ): BeldaVexBuyPremiumResponse = backendMutex.withLock {
        handleResponse(api.beldaVexBuyPremium(eventName, receipt, signature))
    }

    @ApiMarker
    override fun event2Config(scale: Int): Single<BeldaVexConfig> =
        rxSingle { fetchByScale(scale) }

    override suspend fun checkPayer(): PayerInfo = backendMutex.withLock {
        handleResponse(api.checkPayer())
    }

    override fun getProductLocalizationUrl(productCode: String): String {
        // The path is appended with no separator, so baseUrl() must end in a slash.
        return "${config.baseUrl()}api/webshop/product_localization/?product_code=$productCode"
    }

    override suspend fun elroTixAdd(shareHash: String): ProductGiftAddResponse = backendMutex.withLock {
        handleResponse(api.addGiftProduct(shareHash))
    }

    override suspend fun beldaVexCollectReward(
        eventName: String, step: Int, isPremium: Boolean
    ): BeldaVexCollectRewardResponse = backendMutex.withLock {
        // The API takes the premium flag as 1 or 0, not as a boolean.
        handleResponse(api.collectBeldaVexStep(eventName, step, if (isPremium) 1 else 0))
    }

    override suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse {
        return backendMutex.withLock {
            handleResponse(api.downloadSubscriptionImage(imageId))
        }
    }

}
