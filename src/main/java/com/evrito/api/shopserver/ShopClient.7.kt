package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import dto.SubscriptionProductsResponse
import app.api.dto.UserInfoResponse
import app.gift2.ProductGiftAddResponse
import app.gift2.ProductGiftBuyResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Shop server client. Each request runs under a shared mutex and has its response validated.
@Suppress("unused")
class ShopClient private constructor(
    baseUrl: String,
    environment: Environment,
    private val authSession: AuthSession?,
) : GameApi {

    // Serializes the authorized requests.
    private val mutex = Mutex()

    /**
     * Null when there is no auth session; otherwise it gets the same mutex that the request
     * methods lock.
     */
    private val tokenInterceptor = authSession?.let { TokenAuthInterceptor(authSession, mutex) }

    private var api: ShopApi

    override suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse {
        // The lock is held through both the call and checkResponse, so requests run one at a time
        // and a slow one delays the rest.
        return mutex.withLock { checkResponse(api.getSubscriptionProducts()) }
    }

    override suspend fun getUserInfo(checkMailingSubscriber: Boolean): UserInfoResponse {
        // The flag is sent as 1 or 0.
        return mutex.withLock { checkResponse(api.getUserInfo(if (checkMailingSubscriber) 1 else 0)) }
    }

    override suspend fun elroTixAdd(shareHash: String): ProductGiftAddResponse {
        return mutex.withLock { checkResponse(api.elroTixAdd(shareHash)) }
    }

    override suspend fun elroTixBuyCoins(productCode: String): ProductGiftBuyResponse {
        return mutex.withLock { checkResponse(api.elroTixBuy(productCode)) }
    }
}
