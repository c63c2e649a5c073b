package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.LevelsResponse
import app.api.dto.MainScreenResponse
import app.api.dto.MessagesResponse
import app.api.dto.ProductDownloadCoinsResponse
import app.api.dto.ProductDownloadFreeResponse
import app.api.dto.ProductResponse
import app.logging.Logger
import app.network.dto.InstalledPictures
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopClient(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor? = null,
    private val tokenStorage: AuthSession? = null,
) : GameApi {
    /**
     * Every call through api holds this lock, so authenticated requests run one at a time. Calls
     * through publicApi never take it and can overlap them.
     */
    private val mutex = Mutex()

    private var publicApi: ShopServerApi2

    private var api: ShopServerApi

    /**
     * The lock stays held until clearTokenOnAuthFailure returns, so no other authenticated call
     * starts in between.
     */
    override suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPictures = mutex.withLock { clearTokenOnAuthFailure(api.installedPicturesGet(limit, offset)) }

    /**
     * rxSingle is cold: the suspend call runs again on each subscription, on Dispatchers.Default
     * because no context is passed.
     */
    @Deprecated("")
    override fun levels(revision: Long): Single<LevelsResponse> = rxSingle { levelsAsync(revision) }

    override suspend fun levelsAsync(revision: Long): LevelsResponse = publicApi.levels(revision = revision)

    override suspend fun mainScreenAsync(revision: Long, flow: String?): MainScreenResponse = publicApi.mainScreen(revision, flow)

    override suspend fun messages(lastDate: Long?, flow: String?): MessagesResponse = publicApi.messages(lastDate, flow)

    @Deprecated("")
    override fun product(productCode: String): Single<ProductResponse> = rxSingle { productAsync(productCode) }

    override suspend fun productAsync(productCode: String): ProductResponse = publicApi.product(productCode = productCode)

    @Deprecated("")
    override fun productDownloadCoins(productCode: String): Single<ProductDownloadCoinsResponse> = rxSingle { productDownloadCoinsAsync(productCode) }

    /**
     * The action string and count are fixed here. The caller cannot choose them.
     */
    override suspend fun productDownloadCoinsAsync(productCode: String): ProductDownloadCoinsResponse = mutex.withLock { clearTokenOnAuthFailure(api.productDownloadCoins(productCode, "buy_product", 1)) }

    @Deprecated("")
    override fun productDownloadFree(productCode: String, brief: Boolean, subscription: Boolean): Single<ProductDownloadFreeResponse> = rxSingle { productDownloadFreeAsync(productCode, brief, subscription) }

}
