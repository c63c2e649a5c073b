package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import api2.Logger2
import subscription.SubscriptionUpdateResponse

// Shop server client; its requests run one at a time under a mutex.
class ShopServerImpl(
    private val config: ShopServerConfig,
    private val logger: Logger2,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    /**
     * Mutex is not reentrant, so a body already holding it must never call another locked method
     * here, or it suspends forever.
     */
    private val mutex = Mutex()

    private var api = ShopServerApi(tokenStorage)

    override suspend fun unixtimeAsync() = mutex.withLock {
        clearTokenOnAuthFailure(api.unixtime())
    }

    @Deprecated("")
    override fun updateSubscription(
            productCode: String,
            signature: String,
            receipt: String,
            appsflyerId: String,
            fromLocation: String?,
            packID: String?,
            verifyReceipt: Boolean
    ): Single<SubscriptionUpdateResponse> = rxSingle {
        // rxSingle is cold, so each subscription sends a new request. The lock is taken inside
        // updateSubscriptionAsync, not here.
        updateSubscriptionAsync(
                productCode, signature, receipt, appsflyerId, fromLocation, packID, verifyReceipt
        )
    }

    override suspend fun updateSubscriptionAsync(
            productCode: String,
            signature: String,
            receipt: String,
            appsflyerId: String,
            fromLocation: String?,
            packID: String?,
            verifyReceipt: Boolean
    ) = mutex.withLock {
        clearTokenOnAuthFailure(api.updateSubscription(
                productCode,
                signature,
                receipt,
                appsflyerId,
                fromLocation,
                packID,
                if (verifyReceipt) null else 0 // "0" is sent only when the receipt is not to be verified
        ))
    }

    /**
     * The lock is held for the whole wait, so every other request on this client queues until it
     * returns.
     */
    override suspend fun waitEvent(eventType: String, eventName: String, duration: Long) = mutex.withLock {
        clearTokenOnAuthFailure(api.waitEvent(eventType, eventName, duration))
    }

}
