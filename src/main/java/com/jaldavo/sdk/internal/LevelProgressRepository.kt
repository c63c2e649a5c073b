package com.jaldavo.sdk.internal

/**
 * Suspending members load data and change levels; members returning lk4 expose values to observe.
 * unlockLevel and completeLevel return the resulting NorsaTia.
 */
internal interface LevelProgressRepository {
    fun observeIsLoading(): lk4<Boolean>
    suspend fun loadProgress(): DifficultyRatings
    suspend fun getLevelCount(): Int

    suspend fun getTotalExp(): Int
    suspend fun calculateLevel(
        exp: RewardValue,
        difficulty: Difficulty2
    ): Int
    val exp: lk4<Int>
    val level: lk4<Int>
    fun observeAchievements(): lk4<List<LevelCard>>
    fun observeProgress(): lk4<Float>
    suspend fun unlockLevel(level: Level3): NorsaTia
    suspend fun completeLevel(level: Level3): NorsaTia
    fun observeLevels(): lk4<List<Level3>>
    fun observeRewards(addedExp: Int): lk4<List<LevelUpInfo>>
    /**
     * Seconds are added as Int but read back as Long.
     */
    fun addPlayedSeconds(playedSeconds: Int)
    fun getPlayedSeconds(): Long
    suspend fun reset()
}
