package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.sollavex.SollaVexProgressResponse
import app.api.dto.ApiResult
import app.api.dto.SandboxStatus
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class ShopClient(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor? = null,
    private val tokenStorage: AuthSession? = null,
) : GameApi {

    private var api = ShopServerApi(
        config = config,
        tokenInterceptor = tokenInterceptor,
    )

    /**
     * Serialises every request so only one call to api runs at a time. The kotlinx Mutex is not
     * reentrant, so code inside withLock must not call these methods again.
     */
    private val mutex = Mutex()

    override suspend fun progressSollaVex(eventName: String, stepIndex: Int, item: String): SollaVexProgressResponse =
        mutex.withLock { clearTokenOnAuthFailure(api.progressSollaVex(eventName, stepIndex, item)) }

    @Deprecated("")
    override fun rateItFeedback(stars: Int, comment: String): Single<ApiResult> = rxSingle {
        rateItFeedbackAsync(stars, comment)
    }

    override suspend fun rateItFeedbackAsync(stars: Int, comment: String): ApiResult =
        mutex.withLock { clearTokenOnAuthFailure(api.rateItFeedback(stars, comment)) }

    override suspend fun receiptAsync(
        inapp: String, packageCode: String?, price: String, currencyCode: String,
        receipt: String?, signature: String?, verifyReceipt: Boolean,
    ): SandboxStatus {
        // Sends 0 only when verification is switched off; otherwise null is passed.
        val verify = if (!verifyReceipt) 0 else null
        return mutex.withLock {
            clearTokenOnAuthFailure(
                api.receipt(
                    inapp = inapp,
                    packageCode = packageCode,
                    price = price,
                    currency = currencyCode,
                    orderId = receipt,
                    transactionToken = signature,
                    verified = verify,
                )
            )
        }
    }

}
