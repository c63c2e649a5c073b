/*
 * Contract for a points and boost controller. Callers suspend on awaitPurchase, subscribe to a
 * Boolean state stream, and read flags, counters, rewards and product ids. They change points
 * through add, consume and spend calls, and move the lifecycle through start, finish, reset,
 * refresh and update.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import io.reactivex.subjects.PublishSubject
import app.config.BoostExchangeData as BoostSettings

interface GameBoostController {
    suspend fun awaitPurchase(): Boolean
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the states emitted after it
     * subscribes.
     */
    fun observeState(): PublishSubject<Boolean>

    val boost: LocalizationData?
    val settings: BoostSettings?
    val count: Int
    val progress: Int
    val rewards: List<Checkpoint>?
    val id: String
    val packId: String?

    val isActive: Boolean
    val isEnabled: Boolean
    fun isLocked(): Boolean
    val isPaused: Boolean
    val isReady: Boolean
    val isRunning: Boolean
    val isVisible: Boolean
    val isStarted: Boolean
    val isFinished: Boolean
    fun hasInapp(inappId: String): Boolean
    /**
     * With no argument, one boost is added.
     */
    fun addBoost(amount: Int = 1)
    fun addPoints(points: Int)
    fun clearBoosts()
    fun consumePoints(points: Int): Int
    fun createBoost(points: Int): CheckpointRange
    fun finish()
    fun getPoints(): Int
    /**
     * The ratio defaults to 1.0f here, while setDifficulty takes the same pair with no default.
     */
    fun getPointsForDifficulty(
        difficulty: Difficulty2,
        ratio: Float = 1.0f
    ): Int
    fun getProducts(): List<String>
    fun getEndTime(): Long
    fun getUri(id: String): Uri?
    fun loadCheckpoints(checkpointsIndexes: List<Int>): AsyncValue<Map<Int, CheckpointData>>
    fun refresh()

    fun reset()

    fun setCheckpoint(checkpoint: Int, rewardPackId: String?, rewardCoins: Int?)

    fun setDifficulty(
        difficulty: Difficulty2,
        ratio: Float
    )

    fun setEnabled(enabled: Boolean)

    fun setProducts(products: List<String>)

    fun spendPoints(points: Int): Int

    fun start()

    /**
     * Without an argument, forceSync is false.
     */
    fun update(forceSync: Boolean = false)
}
