package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ShopServerImpl private constructor(
    private val config: ApiConfig2,
    private val listener: TextFlagState?
) : GameApi {

    private val logger = Logger15.create(this, config.logger)
    /**
     * Every call through api holds this lock, so only one request runs at a time. Mutex is not
     * reentrant: calling another locked method from inside withLock suspends forever.
     */
    private val mutex = Mutex()
    private var bundleService: BundleService
    private var api: ShopApi

    companion object

    override suspend fun getSollaVex(): SollaVexResponse = mutex.withLock {
        handleResponse(api.getSollaVex())
    }

    // Non-suspending wrapper around event2AssembleAsync
    @AsyncApi
    override fun event2Assemble(
        difficulty: String,
        rotation: Int,
        ratio: Float
    ): AsyncResult<AssembledPuzzleResponse> = asyncResult {
        event2AssembleAsync(difficulty, rotation, ratio)
    }

    suspend fun event2GetAsync(): Event2Response = mutex.withLock {
        handleResponse(api.getEvent2())
    }

    suspend fun event2CookAsync(recipe: String): Event2CookResponse = mutex.withLock {
        handleResponse(api.cookEvent2Recipe(recipe))
    }

    suspend fun fetchByScale(scale: Int): BeldaVexConfig? {
        return bundleService.fetchByScale(scale)
    }

    override suspend fun rewardAddScheduled(ids: String): RewardAddResponse = mutex.withLock {
        handleResponse(api.addScheduledRewards(ids))
    }

    // Non-suspending wrapper around scheduleDeleteUserAccountAsync
    @AsyncApi
    override fun scheduleDeleteUserAccount(): AsyncResult<StatusResponse> = asyncResult {
        scheduleDeleteUserAccountAsync()
    }

    override suspend fun syncParticipantDataAsync(checkMailingSubscriber: Boolean): UserInfoResponse = mutex.withLock {
        // The flag is sent as an integer, true as 1 and false as 0.
        handleResponse(api.getUsersInfo(if (checkMailingSubscriber) 1 else 0))
    }

    /**
     * Bundle lookups skip the mutex and may overlap a locked api request.
     */
    override suspend fun retrieveAssetBundleAsync(revision: Long, flow: String?): MainScreenResponse? {
        return bundleService.getUpdates(revision, flow)
    }

}
