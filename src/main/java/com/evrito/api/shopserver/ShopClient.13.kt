package com.evrito.api.shopserver

import app.api.AuthSession
import app.api.dto.BaseResponse
import app.api.dto.RewardsAddResponse
import app.api.dto.RewardsAddScheduledResponse
import app.api.dto.RewardsGetResponse
import com.evrito.api.GameApi
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopClient: GameApi {

    /**
     * These must be set before any call, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: ShopServerConfig
    private lateinit var api: ShopServerApi
    /**
     * Shared by every reward call so only one request runs at a time; it is not reentrant, so
     * nothing inside withLock may take it again.
     */
    private lateinit var mutex: Mutex

    private var tokenInterceptor: TokenAuthInterceptor? = null
    private var tokenStorage: AuthSession? = null


    //REWARD

    override suspend fun rewardAdd(
        type: String,
        affiliateMarketId: String
    ): RewardsAddResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardAdd(
                    type = type,
                    affiliateMarketId = affiliateMarketId
                )
            )
        }
    }

    override suspend fun rewardAddScheduled(ids: String): RewardsAddScheduledResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardAddScheduled(
                    ids = ids
                )
            )
        }
    }

    override suspend fun rewardGet(): RewardsGetResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardGet()
            )
        }
    }

    override suspend fun rewardGetSetClosed(idsString: String): BaseResponse {
        return mutex.withLock {
            checkResponse(
                api.rewardGetSetClosed(
                    ids = idsString
                )
            )
        }
    }

    /**
     * Wraps the suspend call in an Rx Single whose body runs only on subscribe, once per
     * subscriber.
     */
    @Deprecated("")
    override fun scheduleDeleteUserAccount(): Single<BaseResponse> = rxSingle {
        scheduleDeleteUserAccountAsync()
    }

}
