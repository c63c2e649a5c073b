package com.evrito.api.shopserver

import com.evrito.api.GameApi
import core.ServiceProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.beldavex.BeldaVexCollectRewardResponse
import app.beldavex.BeldaVexGetResponse
import app.beldavex.BeldaVexProgressResponse
import app.beldavex.BeldaVexStartResponse

class ShopClient(
    private val config: ShopServerConfig,
    private val tokenStorage: AuthSession?,
    private val serviceProvider: ServiceProvider?,
    private var api: ShopServerApi
) : GameApi {
    // Authorized requests run one at a time under this lock.
    private val mutex = Mutex()

    /**
     * Kotlin's Mutex is not reentrant, so a locked method here must never call another locked
     * method.
     */
    override suspend fun beldaVexCollectReward(eventName: String, step: Int, isPremium: Boolean): BeldaVexCollectRewardResponse = mutex.withLock {
        // The server takes the premium flag as 0 or 1.
        val isPremiumValue = if (isPremium) 1 else 0
        // The response is checked while the lock is still held, so the next request waits for this
        // check.
        clearTokenOnAuthFailure(api.beldaVexCollectReward(eventName, step, isPremiumValue))
    }

    override suspend fun beldaVexGet(): BeldaVexGetResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexGet())
    }

    override suspend fun beldaVexProgress(eventName: String, points: Int): BeldaVexProgressResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexProgress(eventName, points))
    }

    override suspend fun beldaVexStart(eventName: String): BeldaVexStartResponse = mutex.withLock {
        clearTokenOnAuthFailure(api.beldaVexStart(eventName))
    }

    /**
     * The path is appended with no separator, so config.serverUrl must end with a slash.
     */
    override fun secretPuzzleUrl(): String = config.serverUrl + "upload/missions/secret_puzzles/2000x1440.jpg"
}
