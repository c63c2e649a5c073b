package com.jaldavo.sdk.internal

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopServerImpl : GameApi {

    companion object

    private val config: ApiConfig
    private val logger: ApiLogger
    /**
     * Serializes the api calls; not reentrant, so a locked method must not call another locked
     * one.
     */
    private val mutex = Mutex()
    private var bundleService: DataSource
    private var api: JaldavoApiService

    override suspend fun assembleSollaVex(eventName: String, stepIndex: Int, puzzleIndex: Int): SollaVexResponse {
        // The lock is released on return or throw.
        mutex.withLock {
            return handleResponse(api.assembleLocationsPuzzle(eventName, stepIndex, puzzleIndex))
        }
    }

    /**
     * Takes no lock, so it can run while a locked request is pending.
     */
    override suspend fun getRevisionChanges(revision: Long, flow: String?): SummaryResponse {
        return bundleService.loadRevisionChanges(revision, flow)
    }

    override suspend fun beldaVexCollectGrandReward(eventName: String): GrandRewardResponse {
        mutex.withLock {
            return handleResponse(api.collectBeldaVexGrandReward(eventName))
        }
    }

    override suspend fun rewardGetSetClosed(idsString: String): StatusResponse {
        mutex.withLock {
            return handleResponse(api.setRewardsClosed(idsString))
        }
    }

    override fun getSocialImageUrl(socialImageId: String): String = config.getBaseUrl() + "upload/" + socialImageId

    override suspend fun installedPicturesGet(limit: Int, offset: Int): InstalledPicturesResponse {
        mutex.withLock {
            return handleResponse(api.getInstalledPictures(limit, offset))
        }
    }

    @ApiMarker
    override fun event2Cook(recipe: String): Single<EventProgress> {
        // The coroutine starts on each subscription, not at this call.
        return rxSingle { event2CookAsync(recipe) }
    }
}
