package com.evrito.api.shopserver

import app.api.AuthSession
import app.events2.BonusIngredientEventCopy
import app.events2.EventInfo
import app.events2.EventSummary
import app.logging.Logger
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// This file shows part of the ShopClient class. This part holds the purchase, sell and start
// event calls, each as a Single and as a suspending version, plus the URL of an event skin mark.
// Members used here and declared in other parts:
// private var api: ShopServerApi
// private fun <T : BaseResponse> checkResponse(response: T): T
internal class ShopClient(
    private val config: ShopServerConfig,
    private val logger: Logger,
    private val tokenInterceptor: TokenAuthInterceptor?,
    private val tokenStorage: AuthSession?
) : GameApi {

    // Serializes authorized requests to the shop server
    private val mutex = Mutex()

    @Deprecated(message = "")
    override fun event2Purchase(inappId: String, receipt: String, signature: String): Single<BonusIngredientEventCopy> {
        // The Single runs the suspending call only when subscribed, so it waits on the same lock
        // as direct suspending callers.
        return rxSingle { event2PurchaseAsync(inappId, receipt, signature) }
    }

    override suspend fun event2PurchaseAsync(
        inappId: String,
        receipt: String,
        signature: String
    ): BonusIngredientEventCopy {
        // Only one shop request holds the lock at a time; the Mutex is not reentrant, so calling
        // another locked method inside this block would suspend forever.
        return mutex.withLock { checkResponse(api.event2Purchase(inappId, receipt, signature)) }
    }

    @Deprecated(message = "")
    override fun event2Sell(recipes: String): Single<EventSummary> {
        return rxSingle { event2SellAsync(recipes) }
    }

    override suspend fun event2SellAsync(recipes: String): EventSummary {
        return mutex.withLock {
            checkResponse(api.event2Sell(recipes))
        }
    }

    @Deprecated(message = "")
    override fun event2Start(version: Int): Single<EventInfo> {
        return rxSingle { event2StartAsync(version) }
    }

    override suspend fun event2StartAsync(version: Int): EventInfo {
        return mutex.withLock { checkResponse(api.event2Start(version)) }
    }

    override fun eventMarkUrl(skinId: Int): String {
        // serverUrl is joined with no separator, so it must end with a slash; skinId 12 appends
        // "upload/event_skins/12/x1/mark.png".
        return "${config.serverUrl}upload/event_skins/$skinId/x1/mark.png"
    }
}
