package com.evrito.api.shopserver

import app.api.AuthSession
import com.evrito.api.GameApi
import app.events2.BasicEvent
import app.events2.BonusIngredientEvent
import app.events2.EventCoinsRecord
import app.events2.GameConfig
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AnyLogger

class ShopClient(
    private val config: ShopServerConfig,
    logger: AnyLogger,
    private val tokenInterceptor: AsyncBearerAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    private var api: ShopServerApi
    private var publicApi: ShopServerApi2
    /**
     * Shared by every api call. Kotlin's Mutex is not reentrant, so a locked method must not call
     * another locked one.
     */
    private val mutex = Mutex()

    // Authorized requests run one at a time; the response is passed through clearTokenOnAuthFailure while the lock is held.
    override suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): BonusIngredientEvent = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Assemble(difficulty, rotation, ratio))
    }

    @Deprecated(message = "")
    override fun event2Config(scale: Int): Single<GameConfig> = rxSingle { event2ConfigAsync(scale) }

    /**
     * Goes through publicApi without the mutex or clearTokenOnAuthFailure, so config fetches can
     * run alongside the locked calls.
     */
    override suspend fun event2ConfigAsync(scale: Int): GameConfig = publicApi.event2Config(scale)

    @Deprecated(message = "")
    override fun event2Cook(recipe: String): Single<EventCoinsRecord> = rxSingle { event2CookAsync(recipe) }

    override suspend fun event2CookAsync(recipe: String): EventCoinsRecord = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Cook(recipe))
    }

    @Deprecated(message = "")
    override fun event2Get(): Single<BasicEvent> = rxSingle { event2GetAsync() }

    override suspend fun event2GetAsync(): BasicEvent = mutex.withLock {
        clearTokenOnAuthFailure(api.event2Get())
    }

}
