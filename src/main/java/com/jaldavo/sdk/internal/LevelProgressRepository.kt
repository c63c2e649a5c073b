package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.levels.LevelUpInfo
import com.rentania.mpuzzle.android.user.RewardValue
import app.levels.Level

/**
 * Suspending members load data and change levels; members returning Single expose values to observe.
 * unlockLevel and completeLevel return the resulting NorsaTia.
 */
interface LevelProgressRepository {
    fun observeIsLoading(): Single<Boolean>
    suspend fun loadProgress(): DifficultyRatings
    suspend fun getLevelCount(): Int

    suspend fun getTotalExp(): Int
    suspend fun calculateLevel(
        exp: RewardValue,
        difficulty: Difficulty2
    ): Int
    val exp: Single<Int>
    val level: Single<Int>
    fun observeAchievements(): Single<List<LevelCard>>
    fun observeProgress(): Single<Float>
    suspend fun unlockLevel(level: Level): NorsaTia
    suspend fun completeLevel(level: Level): NorsaTia
    fun observeLevels(): Single<List<Level>>
    fun observeRewards(addedExp: Int): Single<List<LevelUpInfo>>
    /**
     * Seconds are added as Int but read back as Long.
     */
    fun addPlayedSeconds(playedSeconds: Int)
    fun getPlayedSeconds(): Long
    suspend fun reset()
}
