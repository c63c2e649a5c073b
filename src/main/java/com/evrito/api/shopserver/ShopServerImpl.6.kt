package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import dto.ProductDownloadFreeResponse
import app.api.dto.ProductDownloadPurchaseResponse
import app.api.dto.ProductExtraResponse
import app.api.dto.ProductsBriefResponse
import app.api.dto.ProductsResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import retrofit2.Call

class ShopServerImpl(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {
    // Serializes the authorized requests.
    private val mutex = Mutex()

    /**
     * Built without the token interceptor; its calls also skip the mutex.
     */
    private var publicApi: ShopServerApi2 = config.buildPublicApi<ShopServerApi2>()

    private var api = config.buildApi<ShopServerApi>(tokenInterceptor)

    override suspend fun productDownloadFreeAsync(
        productCode: String,
        brief: Boolean,
        subscription: Boolean
    ): ProductDownloadFreeResponse = mutex.withLock {
        // The auth-failure handling runs inside the lock, so the next authorized request starts
        // only after this result is handled.
        clearTokenOnAuthFailure(
            api.productDownloadFree(
                productCode = productCode,
                brief = if (brief) 1 else 0,
                subscription = if (subscription) 1 else null
            )
        )
    }

    @Deprecated("")
    override fun productDownloadPurchase(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean
    ): Single<ProductDownloadPurchaseResponse> = rxSingle {
        // Runs on subscription and still waits for the mutex.
        productDownloadPurchaseAsync(
            productCode = productCode,
            receipt = receipt,
            signature = signature,
            brief = brief,
            verifyReceipt = verifyReceipt
        )
    }

    override suspend fun productDownloadPurchaseAsync(
        productCode: String,
        receipt: String,
        signature: String,
        brief: Boolean,
        verifyReceipt: Boolean
    ): ProductDownloadPurchaseResponse = mutex.withLock {
        clearTokenOnAuthFailure(
            api.productDownloadPurchase(
                productCode = productCode,
                receipt = receipt,
                signature = signature,
                brief = if (brief) 1 else 0,
                verifyReceipt = if (verifyReceipt) null else 0
            )
        )
    }

    override fun productExtra(productCode: String): Call<ProductExtraResponse> =
        publicApi.productExtra(productCode, 1)

    @Deprecated("")
    override fun productLocalization(productCode: String): Single<String> = rxSingle {
        productLocalizationAsync(productCode)
    }

    override suspend fun productLocalizationAsync(productCode: String): String =
        publicApi.productLocalization(productCode).string()

    override fun productLocalizationUrl(productCode: String): String {
        // serverUrl must end with '/', because the path is appended directly.
        return "${config.serverUrl}api/webshop/product_localization/?product_code=$productCode"
    }

    override suspend fun productsAsync(
        revision: Long,
        flow: String?
    ): ProductsResponse =
        publicApi.products(revision, flow)

    override suspend fun productsBriefInfoAsync(productCodes: List<String>): ProductsBriefResponse =
        publicApi.productsBriefInfo(productCodes.joinToString(","))

}
