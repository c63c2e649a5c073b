package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.BaseResponse
import app.events2.BonusIngredientEvent
import app.logging.Logger
import app.network.dto.DownloadSinglePuzzleCoinsResponse
import app.network.dto.DownloadSinglePuzzleResponse
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Part of the ShopServerImpl class, the shop server client. This part holds the
// suspend calls that run a request under the mutex and pass the response through
// clearTokenOnAuthFailure, plus the Rx wrapper for event assembly.
// Members used here, declared elsewhere in the class:
// private fun <T : BaseResponse> clearTokenOnAuthFailure(response: T): T
// suspend fun event2AssembleAsync(difficulty: String, rotation: Int, ratio: Float): BonusIngredientEvent
class ShopServerImpl(
    private val config: ShopServerConfig,
    private val logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor? = null,
    private val tokenStorage: AuthSession? = null,
) : GameApi {

    // Assigned elsewhere in the class.
    private lateinit var api: ShopServerApi
    /**
     * Every request through api is serialized, so only one call is in flight at a time. Mutex is
     * not reentrant: code holding it must not call another method here that also locks it, or it
     * suspends forever.
     */
    private val mutex = Mutex()

    // ---------------------------------------------------------------------
    // API operations
    // ---------------------------------------------------------------------

    override suspend fun deletePushTokenAsync(): BaseResponse {
        // Response handling stays inside the lock, so whatever clearTokenOnAuthFailure changes is
        // done before the next queued request starts.
        return mutex.withLock {
            clearTokenOnAuthFailure(api.deletePushToken())
        }
    }

    override suspend fun downloadSinglePuzzleByCoins(singlePuzzleId: Long): DownloadSinglePuzzleCoinsResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleByCoins(singlePuzzleId))
        }
    }

    override suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): DownloadSinglePuzzleResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleByFree(singlePuzzleId))
        }
    }

    override suspend fun downloadSinglePuzzleBySubscription(imageId: Long): DownloadSinglePuzzleResponse {
        return mutex.withLock {
            clearTokenOnAuthFailure(api.downloadSinglePuzzleBySubscription(imageId))
        }
    }

    /**
     * rxSingle starts the coroutine on each subscription; disposing the Single cancels it.
     */
    @Deprecated("")
    override fun event2Assemble(difficulty: String, rotation: Int, ratio: Float): Single<BonusIngredientEvent> = rxSingle {
        event2AssembleAsync(difficulty, rotation, ratio)
    }
}
