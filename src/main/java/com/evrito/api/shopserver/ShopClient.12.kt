package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.AchievementRewardResponse
import app.api.dto.RefundsCloseResponse
import app.api.dto.RefundsGetResponse
import app.logging.Logger
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// This excerpt shows part of the ShopClient class: the refund requests and an achievement reward request.
// Each call takes the shared mutex, runs the matching ShopServerApi call, and passes the response through
// clearTokenOnAuthFailure. The listed members are declared elsewhere in the class:
//   private fun <T : BaseResponse> clearTokenOnAuthFailure(response: T): T
// The api client is assigned elsewhere in the class.
class ShopClient(
    private val config: ShopServerConfig,
    logger: Logger,
    private val tokenInterceptor: TokenInterceptor?,
    private val tokenStorage: AuthSession?,
) : GameApi {
    /**
     * Serializes every request of this client so only one runs at a time. The mutex is not
     * reentrant, so locking it again inside withLock would suspend forever.
     */
    private val mutex = Mutex()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var api: ShopServerApi

    @Deprecated("")
    override fun refundsGet(): Single<RefundsGetResponse> {
        // Each subscription runs a new locked request.
        return rxSingle { refundsGetAsync() }
    }

    override suspend fun refundsGetAsync(): RefundsGetResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.refundsGet())
        }
    }

    @Deprecated("")
    override fun refundsSetClosed(ids: List<String>): Single<RefundsCloseResponse> {
        return rxSingle { refundsSetClosedAsync(ids) }
    }

    override suspend fun refundsSetClosedAsync(ids: List<String>): RefundsCloseResponse {
        // The ids are joined before the lock is taken, so waiting callers don't hold it; for
        // example ["a", "b"] becomes "a,b".
        val idsString: String = ids.joinToString(separator = ",")
        return mutex.withLock {
            clearTokenOnAuthFailure(api.refundsSetClosed(idsString))
        }
    }

    override suspend fun rewardAchievement(id: Int): AchievementRewardResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.rewardAchievement(id))
        }
    }

}
