package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.BaseResponse
import app.api.dto.Stats2GetResponse
import app.api.dto.SummaryResponse
import dto.UnixtimeResponse
import app.dto.AssembledPuzzleDto
import boosts.BoostSyncItem
import boosts.dto.BoostsSyncResponse
import com.google.gson.Gson
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Shop server client: statistics, email subscription, summary, boosts sync and unixtime calls.
// Authorized statistics and subscription requests are serialized by a mutex.
class ShopServerImpl : GameApi {

    private var tokenStorage: AuthSession? = null
    private var tokenInterceptor: TokenAuthInterceptor? = null
    private lateinit var api: ShopServerApi
    private lateinit var publicApi: ShopServerApi2
    /**
     * Lateinit: use before assignment throws.
     */
    private lateinit var mutex: Mutex
    private lateinit var gson: Gson
    private lateinit var config: ShopServerConfig

    override suspend fun stats2AddAsync(playedSeconds: Long, maxLevels: Int, assembledPuzzles: List<AssembledPuzzleDto>): Stats2GetResponse {
        // Holding the lock across the request keeps these authorized calls one at a time. kotlinx
        // Mutex is not reentrant, so a locked call made inside this block would suspend forever.
        return mutex.withLock {
            val assembledPuzzlesJson = gson.toJson(assembledPuzzles)
            checkResponse(api.stats2Add(playedSeconds, maxLevels, assembledPuzzlesJson))
        }
    }

    override suspend fun stats2GetAsync(maxLevels: Int): Stats2GetResponse {
        return mutex.withLock {
            checkResponse(api.stats2Get(maxLevels))
        }
    }

    /**
     * rxSingle is cold, so each subscription sends a new request.
     */
    @Deprecated("")
    override fun subscribeEmail(email: String) = rxSingle { subscribeEmailAsync(email) }

    override suspend fun subscribeEmailAsync(email: String): BaseResponse {
        return mutex.withLock {
            checkResponse(api.subscribeEmail(email))
        }
    }

    override suspend fun summaryAsync(revision: Long, flow: String?): SummaryResponse {
        // Uses publicApi with no lock and no checkResponse.
        return publicApi.summary(revision, flow)
    }

    @Deprecated("")
    override fun unixtime(): Single<UnixtimeResponse> {
        return rxSingle { unixtimeAsync() }
    }

    /**
     * Runs outside the mutex and skips checkResponse.
     */
    override suspend fun syncBoosts(data: List<BoostSyncItem>): BoostsSyncResponse {
        val puzzlesStr = gson.toJson(data)
        return api.syncBoosts(puzzlesStr)
    }
}
