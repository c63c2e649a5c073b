/*
 * Defines what the game uses to run a collect event: querying its phase (waiting, active,
 * finished), tracking points and checkpoints, deciding which popups and timers to show, handling
 * boosts and in-app purchases, and exposing the downloaded skin. Callers observe state changes
 * through stateChangePublisher and receive checkpoint rewards asynchronously as an RxJava Single.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.net.Uri
import app.checkpoint2.CheckpointReward
import app.config.Checkpoint
import io.reactivex.subjects.BehaviorSubject
import collectevent.localization.CollectEventLocalization
import app.pattern.Difficulty
import io.reactivex.Single

interface CollectEventManager {

    var localization: CollectEventLocalization?

    fun update(forceSync: Boolean = false)

    val pointsCount: Int

    val lastRewardedPoints: Int

    fun isEventActive(): Boolean

    fun isEventWaiting(): Boolean

    fun isEventFinished(): Boolean

    fun needShowStartPopup(): Boolean

    fun needShowEndPopup(): Boolean

    fun needShowEventTimer(): Boolean

    fun saveLastRewardedPoints(points: Int)

    fun startButtonPressed()

    val skin: EventAssets?

    fun getCheckpointRange(points: Int): CheckpointRange

    fun getNextCheckpoint(points: Int): Int

    fun getPrevCheckpoint(points: Int): Int

    fun checkpoints(): List<Checkpoint>?

    fun addPoints(difficulty: Difficulty, ratio: Float)

    /**
     * ratio defaults to 1f when callers pass only a difficulty.
     */
    fun getPointsForDifficulty(difficulty: Difficulty, ratio: Float = 1f): Int

    fun getCheckPointReward(checkpointsIndexes: List<Int>): Single<Map<Int, CheckpointReward>>

    fun getMarkByPackageId(id: String): Uri?

    val eventFinishTime: Long

    var isClickedAccelerate: Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun skipEvent(): Boolean

    fun isBoostEnabled(): Boolean

    val boostCount: Int

    fun addBoost(amount: Int = 1)

    val descriptionTextColor: String

    /**
     * Both reward arguments default to null, so a checkpoint can be reported without a pack id or
     * coin amount.
     */
    fun notifyCheckpointReached(checkpoint: Int, rewardPackId: String? = null, rewardCoins: Int? = null)

    val boostInAppList: List<String>

    /**
     * Being a BehaviorSubject, it replays its most recent value to each new subscriber.
     */
    val stateChangePublisher: BehaviorSubject<Boolean>

    fun beginPopupWasShown()

    fun endPopupWasShown()

    fun isSyvoRiaInAppId(inappId: String): Boolean

    fun onGameStart()

    val currentEventName: String?

    fun onProductsRewardedToUser(products: List<String>)

    fun setEventInProgressShown()

    fun isEventInProgressShown(): Boolean

}
