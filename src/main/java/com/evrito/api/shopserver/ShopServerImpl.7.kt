package com.evrito.api.shopserver

import com.evrito.api.shopserver.TokenAuthInterceptor
import com.evrito.api.GameApi
import app.api.dto.BaseResponse
import app.api.dto.SearchResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.beldavex.BeldaVexBuyPremiumResponse
import app.beldavex.BeldaVexCollectGrandRewardResponse

// Shop server calls run one at a time under a shared lock; each response is checked
// by clearTokenOnAuthFailure before the lock is released.
class ShopServerImpl : GameApi {

    private val tokenStorage: AuthSession?
    private val tokenInterceptor: TokenAuthInterceptor?
    private val mutex = Mutex()
    private var api: ShopServerApi

    override suspend fun scheduleDeleteUserAccountAsync(): BaseResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.scheduleDeleteUserAccount())
    }

    /**
     * Every call, search included, waits for any earlier shop call to finish, so one slow request
     * delays all the others.
     */
    override suspend fun searchAsync(query: String, flow: String?, limit: Int?): SearchResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.search(query, flow, limit))
    }

    override suspend fun beldaVexBuyPremium(eventName: String, receipt: String, signature: String): BeldaVexBuyPremiumResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexBuyPremium(eventName, receipt, signature))
    }

    override suspend fun beldaVexCollectGrandReward(eventName: String): BeldaVexCollectGrandRewardResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexCollectGrandReward(eventName))
    }

}
