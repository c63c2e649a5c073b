package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.api.dto.HuaweiPurchaseInfoResponse
import app.network.dto.InstalledImages
import app.network.dto.InstalledImagesAddSharedResponse
import app.network.dto.InstalledPictureAddSharedResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.ApiLogger

class ShopClient(
    private val config: ShopServerConfig,
    logger: ApiLogger,
    private val tokenInterceptor: TokenInterceptor?,
    private val tokenStorage: AuthSession? = null,
) : GameApi {

    /**
     * Serialises every request made through this client. Each call holds the lock across both the
     * network call and the result check, so at most one request is in flight at a time.
     */
    private val mutex = Mutex()
    private var api: ShopServerApi

    @Deprecated(message = "")
    override fun huaweiPurchaseInfo(pageNo: Long, ts: Long): Single<HuaweiPurchaseInfoResponse> = rxSingle {
        huaweiPurchaseInfoAsync(pageNo, ts)
    }

    override suspend fun huaweiPurchaseInfoAsync(pageNo: Long, ts: Long): HuaweiPurchaseInfoResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.huaweiPurchaseInfo(pageNo, ts)) }
    }

    override suspend fun installedImagesAddShared(hash: String): InstalledImagesAddSharedResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedImagesAddShared(hash)) }
    }

    override suspend fun installedImagesGet(limit: Int, offset: Int): InstalledImages {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedImagesGet(limit, offset)) }
    }

    override suspend fun installedPicturesAddShared(hash: String): InstalledPictureAddSharedResponse {
        return mutex.withLock { clearTokenOnAuthFailure(api.installedPicturesAddShared(hash)) }
    }

}
