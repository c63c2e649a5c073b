package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.sollavex.SollaVexResponse
import app.api.dto.InstalledProductsGetResponse
import app.gift2.GetGiftsResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import api2.Logger2
import subscription.SubscriptionGetResponse

internal class ShopClient constructor(
    private val config: ShopServerConfig,
    private val logger: Logger2,
    private val tokenInterceptor: TokenAuthInterceptor? = null,
    private val tokenStorage: AuthSession?) : GameApi {
    private var api: ShopServerApi
    // Serializes authorized requests to the shop server
    private val mutex = Mutex()


    init {
        this.api = ShopServerApi(config)
    }


    /**
     * Kotlin's Mutex is not reentrant, so calling another locked method of this class from inside
     * this block would suspend forever.
     */
    override suspend fun getInstalledProductsAsync(): InstalledProductsGetResponse = mutex.withLock {
        checkResponse(api.getInstalledProducts())
    }
    /**
     * Delegates to the suspend version, so it waits on the same mutex. The coroutine starts only
     * when the Single is subscribed.
     */
    @Deprecated("")
    override fun getInstalledProducts(): Single<InstalledProductsGetResponse> = rxSingle { getInstalledProductsAsync() }



    override suspend fun getSubscriptionAsync(): SubscriptionGetResponse = mutex.withLock {
        checkResponse(api.getSubscription())
    }
    @Deprecated("")
    override fun getSubscription(): Single<SubscriptionGetResponse> = rxSingle { getSubscriptionAsync() }


    override suspend fun getGifts(): GetGiftsResponse = mutex.withLock {
        checkResponse(api.getGifts())
    }

    override suspend fun getSollaVex(): SollaVexResponse = mutex.withLock {
        checkResponse(api.getSollaVex())
    }


}
