package com.evrito.api.shopserver

import app.api.dto.BaseResponse
import app.api.dto.HuaweiPurchaseCheck
import app.api.dto.PurchaseCallbackRequest
import app.api.AuthSession
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class ShopClient(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    /**
     * A single lock for every request, so calls through this client run one at a time, including
     * those from the Single wrappers.
     */
    private val mutex = Mutex()
    /**
     * Must be assigned before any request, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopServerApi

    @Deprecated("")
    override fun huaweiPurchaseCreate(
        productCode: String,
        productNo: String
    ): Single<PurchaseCallbackRequest> = rxSingle {
        // Runs only on subscription and takes the same lock.
        huaweiPurchaseCreateAsync(productCode, productNo)
    }


    override suspend fun huaweiPurchaseCreateAsync(
        productCode: String,
        productNo: String
    ): PurchaseCallbackRequest {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.huaweiPurchaseCreate(productCode, productNo))
        }
    }


    @Deprecated("")
    override fun huaweiPurchaseCheck(
        requestId: String
    ): Single<HuaweiPurchaseCheck> = rxSingle {
        huaweiPurchaseCheckAsync(requestId)
    }

    override suspend fun huaweiPurchaseCheckAsync(
        requestId: String
    ): HuaweiPurchaseCheck {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.huaweiPurchaseCheck(requestId))
        }
    }


    override suspend fun elroTixSetCompleted(ids: List<String>): BaseResponse {
        // For example, ["a", "b"] becomes "a,b", and an empty list becomes "".
        val idsString = ids.joinToString(",")
        mutex.withLock {
            return clearTokenOnAuthFailure(api.elroTixSetCompleted(idsString))
        }
    }

}
