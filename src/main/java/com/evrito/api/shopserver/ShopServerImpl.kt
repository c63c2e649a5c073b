package com.evrito.api.shopserver

import api2.Logger2
import app.api.AuthSession
import boosts.Boost
import com.google.gson.Gson
import com.evrito.api.GameApi
import app.api.dto.BackgroundsResponse
import app.api.dto.BaseResponse
import app.api.dto.BehaviourResponse
import events.EventCheck
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import boosts.dto.BoostsBuyResponse

class ShopServerImpl(
    private val config: ShopServerConfig,
    private val logger: Logger2,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?,
) : GameApi {
    /**
     * Serializes the guarded requests so at most one runs at a time. Mutex is not reentrant, so a
     * guarded method must not call another guarded one.
     */
    private val mutex = Mutex()
    private val gson: Gson = createGson()
    /**
     * Must be assigned before any request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopServerApi

    /**
     * Returns the response unchanged; a token failure also clears the stored token, unless
     * tokenStorage is null.
     */
    private fun <T : BaseResponse> clearTokenOnAuthFailure(response: T): T {
        if (response.getIsTokenFailed()) {
            logger.Error("ShopClient: Token authentication failed, clearing token")
            tokenStorage?.clearToken()
        }
        return response
    }

    override suspend fun backgroundsGet(): BackgroundsResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.backgroundsGet())
        }
    }


    override suspend fun behavioursAsync(): BehaviourResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.behaviours())
        }
    }

    // Not serialized under the request lock.
    override suspend fun buyBoosts(data: List<Boost>): BoostsBuyResponse {
        val body = gson.toJson(data)
        return api.buyBoosts(body)
    }

    override suspend fun cancelDeleteUserAccountAsync(): BaseResponse {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.cancelDeleteUserAccount())
        }
    }

    @Deprecated("")
    override fun cancelDeleteUserAccount(): Single<BaseResponse> {
        // The Single takes the same lock, only once subscribed.
        return rxSingle { cancelDeleteUserAccountAsync() }
    }

    override suspend fun checkEvents(): EventCheck {
        mutex.withLock {
            return clearTokenOnAuthFailure(api.checkEvents())
        }
    }

}
