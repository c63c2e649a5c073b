/*
 * Declares the reward operations: coin totals and checkpoint coins take a whole Difficulty, while
 * legacy coins and one experience overload take level, pattern type and rotation separately.
 */
package rewards

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType

interface RewardCalculator {
    fun getTotalRewardCoins(difficulty: Difficulty): Int

    fun getRewardCoinsLegacy(
        difficultyLevel: DifficultyLevel,
        patternType: PatternType,
        isRotated: Boolean
    ): Int

    fun getCheckpointRewardCoins(difficulty: Difficulty): Int

    fun getRewardExp(
        difficultyLevel: DifficultyLevel,
        patternType: PatternType,
        isRotated: Boolean
    ): Int

    fun getRewardExp(difficulty: Difficulty): Int
}
