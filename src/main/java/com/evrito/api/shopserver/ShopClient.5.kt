package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.ApiResponse
import app.api.dto.BaseResponse
import app.api.dto.CollectEventSyncResponse
import app.api.dto.FeaturedPopups
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Client that runs shop server calls under a mutex and passes their results through token handling.
class ShopClient: GameApi {

    private val config: ShopServerConfig
    private val tokenStorage: AuthSession?
    private val tokenInterceptor: TokenAuthInterceptor?

    /** Serializes requests to the authorized api. */
    private val mutex = Mutex()

    /**
     * Both must be assigned before any call; reading them unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopServerApi
    private lateinit var publicApi: ShopServerApi2

    /**
     * No separator is added, so serverUrl must end with a slash: "h/" and 7 give
     * "h/upload/event_skins/7/skin_x2.tar".
     */
    override fun eventSkinUrl(skinId: Int): String =
        "${config.serverUrl}upload/event_skins/$skinId/skin_x2.tar"

    @Deprecated("")
    override fun eventStats(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): Single<CollectEventSyncResponse> =
        rxSingle {
            // Delegates to the suspend version, so Rx callers also wait on the mutex.
            eventStatsAsync(
                returnStats,
                data,
                data2,
                boost,
                products,
                eventName
            )
        }

    override suspend fun eventStatsAsync(
        returnStats: Int,
        data: String?,
        data2: String?,
        boost: Int?,
        products: List<String>?,
        eventName: String?
    ): CollectEventSyncResponse =
        mutex.withLock {
            // Products are sent as one comma-separated string, so [a, b] becomes "a,b"; a null
            // list stays null.
            api.eventStats(
                returnStats,
                data = data,
                raw_data = data2,
                rr = boost,
                products = products?.joinToString(",", ),
                eventName = eventName
            ).clearTokenOnAuthFailure()
        }


    override suspend fun excludeFromAbTests(behaviours: List<String>): BaseResponse =
        mutex.withLock {
                api.excludeFromAbTests(behaviours).clearTokenOnAuthFailure()
            }

    /**
     * Goes to the public api without the mutex or token handling, so it can run alongside
     * authorized calls.
     */
    override suspend fun featuredPopupsAsync(flow: String?): FeaturedPopups =
        publicApi.featuredPopups(flow)

    override suspend fun gaidAdd(gaid: String): ApiResponse =
        mutex.withLock {
            api.gaidAdd(gaid).clearTokenOnAuthFailure()
        }

}
