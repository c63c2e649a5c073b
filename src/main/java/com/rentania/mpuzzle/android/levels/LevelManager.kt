/*
 * Contract for the player's levels and experience. Most values come both as an Rx Single and as a
 * suspend function. It also covers play time, progress, level-ups for a given amount of added
 * experience, the max-level flag, level puzzles, assembled difficulty counts, adding experience
 * and syncing.
 */
package com.rentania.mpuzzle.android.levels

import app.levels.DifficultyCounts
import app.levels.Level
import app.levels.LevelUpInfo
import app.levels.LevelsGroup
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardValue
import io.reactivex.Single

interface LevelManager {
    val levels: Single<List<Level>>
    val levelsGroups: Single<List<LevelsGroup>>
    val level: Single<Int>
    suspend fun getLevelAsync(): Int

    val exp: Single<Int>
    suspend fun getExpAsync(): Int

    val playedSeconds: Long

    val levelProgress: Single<Float>

    fun getLevelUps(addedExp: Int): Single<List<LevelUpInfo>>

    fun addPlayedSeconds(playedSeconds: Int)

    val isMaxLevel: Single<Boolean>

    suspend fun getLevelNorsaTia(level: Level): Puzzle?

    suspend fun createLevelNorsaTia(level: Level): Puzzle?

    suspend fun getAssembledDifficulties(): DifficultyCounts?

    suspend fun addExp(exp: RewardValue, difficulty: Difficulty): Int

    /**
     * Called by DefaultTicketsRewardInteractor right after addExp, before the level is read again.
     */
    suspend fun sync()
}
