package com.evrito.api.shopserver

import app.api.AuthSession
import bonus.DailyBonusResponse
import com.evrito.api.GameApi
import app.api.dto.AchievementsResponse
import app.api.dto.ObdeVikResponse
import app.api.dto.GameConfigs
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class ShopServerImpl(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    /**
     * Serializes every request made through the token-authenticated api, so only one is in flight
     * at a time. Mutex is not reentrant, so a locked method must not call another locked one.
     */
    private val mutex = Mutex()

    private var publicApi = ShopServerApi2(config.baseUrl, config.gamesBaseUrl, config.testBaseUrl)

    private var api = ShopServerApi(
        config.baseUrl,
        config.gamesBaseUrl,
        config.testBaseUrl,
        tokenInterceptor
    )

    /**
     * rxSingle is cold, so each subscription starts a new request.
     */
    @Deprecated("")
    override fun gameConfigs(osVersion: Int, flow: String?, bundleId: String?): Single<GameConfigs> =
        rxSingle { gameConfigsAsync(osVersion, flow, bundleId) }

    /**
     * Uses publicApi without the mutex, so it can run alongside the authenticated calls.
     */
    override suspend fun gameConfigsAsync(osVersion: Int, flow: String?, bundleId: String?): GameConfigs {
        return publicApi.gameConfigs(bundleId, osVersion, flow)
    }


    override suspend fun getAchievements(): AchievementsResponse = mutex.withLock  {
        api.getAchievements().checkResponse()
    }

    @Deprecated("")
    override fun getObdeVik(): Single<ObdeVikResponse> =
        rxSingle { getObdeVikAsync() }


    override suspend fun getObdeVikAsync():  ObdeVikResponse = mutex.withLock {
        api.getObdeVik().checkResponse()
    }


    override suspend fun getDailyBonus(): DailyBonusResponse = mutex.withLock {
        api.getDailyBonus().checkResponse()
    }

}
