package com.jaldavo.sdk.internal

import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Suspend calls that register a GAID, fetch subscription products, sell and start events, fetch avatars
// and fetch the subscription. Each call takes the mutex, runs the API request and passes the result
// through the shared response handler.
class ShopServerImpl : GameApi {
    private val config: ShopServerConfig
    private val clientProvider: ClientProvider
    /**
     * Serializes every request on this instance, so a caller suspends until the previous request
     * and its handling finish. Kotlin's Mutex is not reentrant, so none of these calls may be
     * started while another holds the lock.
     */
    private val mutex: Mutex
    private val gson: Gson
    /**
     * Read only after the lock is taken, so each request uses whatever instance api holds at that
     * moment.
     */
    private var api: ShopServerApi

    override suspend fun gaidAdd(gaid: String): GaidAddResponse {
        return mutex.withLock {
            handleResponse(api.addAppleUuid(gaid))
        }
    }

    override suspend fun getSubscriptionProductsAsync(): SubscriptionProductsResponse {
        return mutex.withLock {
            handleResponse(api.getSubscriptionProducts())
        }
    }

    suspend fun event2SellAsync(recipes: String): Event2SellResponse {
        return mutex.withLock {
            handleResponse(api.sellEventRecipes(recipes))
        }
    }

    override suspend fun avatarsGet(): AvatarsResponse {
        return mutex.withLock {
            handleResponse(api.getAvatars())
        }
    }

    override suspend fun getSubscriptionAsync(): SubscriptionResponse {
        return mutex.withLock {
            handleResponse(api.getSubscription())
        }
    }


    suspend fun event2StartAsync(version: Int): Event2StartResponse {
        return mutex.withLock {
            handleResponse(api.startEvent2(version))
        }
    }

    companion object
}
