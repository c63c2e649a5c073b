package com.evrito.api.shopserver

import app.api.dto.BaseResponse
import app.api.dto.CurrencyBuyResponse
import app.api.dto.CurrencySpendResponse
import app.auth.TokenStorage
import app.dto.ImagePurchaseType
import app.logging.Logger
import app.rewards.ClaimRewardResponse
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopServerImpl(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenInterceptor?,
    private val tokenStorage: TokenStorage?
) : GameApi {

    // Authorized requests run one at a time under this lock.
    private val mutex = Mutex()

    private var api: ShopServerApi

    override suspend fun currencyBuyAsync(productCode: String, amount: Int, receipt: String?, signature: String?, verifyReceipt: Boolean): CurrencyBuyResponse = mutex.withLock {
        // verifyReceipt true sends null for the flag and false sends 0, so the server gets an
        // explicit zero only when verification is off.
        val verify = if (verifyReceipt) null else 0
        // The response is passed through clearTokenOnAuthFailure while the lock is still held, so
        // the next queued request runs only after that step.
        clearTokenOnAuthFailure(api.currencyBuy(productCode, amount, receipt, signature, verify))
    }

    /**
     * The Rx wrapper calls the suspend version, so Rx callers also wait on the same mutex.
     */
    @Deprecated("")
    override fun currencySpend(type: ImagePurchaseType): Single<CurrencySpendResponse> = rxSingle { currencySpendAsync(type) }

    override suspend fun currencySpendAsync(type: ImagePurchaseType): CurrencySpendResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.currencySpend(type.value))
    }

    override suspend fun briteVel(): ClaimRewardResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.briteVel())
    }

    @Deprecated("")
    override fun deletePushToken(): Single<BaseResponse> = rxSingle { deletePushTokenAsync() }
}
