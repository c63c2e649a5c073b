/*
 * Turns a puzzle's difficulty into coin and experience rewards, either from fixed per-level tables
 * or by passing the work to a CheckpointManager. The two level-based methods use an exhaustive
 * when over DifficultyLevel to pick a RewardValues table. They then pass that table to
 * selectReward, which chooses one of its four numbers from whether the pattern type is freeform
 * and whether the puzzle is rotated. Checkpoint and total coin amounts come only from the injected
 * CheckpointManager, never from these tables. The Difficulty overload of getRewardExp unpacks its
 * parts and reuses the table path.
 */
package rewards

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager

class RewardCalculatorImpl(
    private val checkpointManager: CheckpointManager
) : RewardCalculator {

    companion object {
        /**
         * Arguments are positional (default, defaultRotated, figured, figuredRotated), so
         * reordering them moves a reward to another case without any compile error. KIDS pays 1 or
         * 2 for non-freeform patterns and 0 for freeform ones.
         */
        val COINS_REWARDS_KIDS = RewardValues(
            1,
            2,
            0,
            0
        )

        val COINS_REWARDS_BEGINNER = RewardValues(
            2,
            4,
            3,
            6
        )

        val COINS_REWARDS_ADVANCED = RewardValues(
            4,
            8,
            5,
            10
        )

        /**
         * From PROFESSIONAL up, the rotated freeform coin value is four times the unrotated one
         * (10 to 40, 18 to 72), while the non-freeform rotation bonus stays at twice.
         */
        val COINS_REWARDS_PROFESSIONAL = RewardValues(
            12,
            24,
            10,
            40
        )

        val COINS_REWARDS_MASTER = RewardValues(
            18,
            36,
            18,
            72
        )

        /**
         * GRANDMASTER and DIFF_41x29 pay only for non-freeform patterns; a freeform pattern gets 0
         * whether rotated or not.
         */
        val COINS_REWARDS_GRANDMASTER = RewardValues(
            50,
            100,
            0,
            0
        )

        val COINS_REWARDS_DIFF_41x29 = RewardValues(
            60,
            120,
            0,
            0
        )

        /**
         * The DIFF_n coin tables pay only for an unrotated freeform pattern; every non-freeform or
         * rotated puzzle at these levels yields 0.
         */
        val COINS_REWARDS_DIFF_4 = RewardValues(
            0,
            0,
            1,
            0
        )

        val COINS_REWARDS_DIFF_5 = RewardValues(
            0,
            0,
            2,
            0
        )

        val COINS_REWARDS_DIFF_6 = RewardValues(
            0,
            0,
            3,
            0
        )

        val COINS_REWARDS_DIFF_7 = RewardValues(
            0,
            0,
            4,
            0
        )

        val COINS_REWARDS_DIFF_8 = RewardValues(
            0,
            0,
            5,
            0
        )

        val COINS_REWARDS_DIFF_10 = RewardValues(
            0,
            0,
            7,
            0
        )

        val COINS_REWARDS_DIFF_12 = RewardValues(
            0,
            0,
            9,
            0
        )

        /**
         * Experience tables use the same positional order; up to MASTER each rotated value is
         * double the unrotated one, e.g. ADVANCED gives 4, or 8 when rotated, for either pattern
         * kind.
         */
        val EXP_REWARDS_KIDS = RewardValues(
            1,
            2,
            0,
            0
        )

        val EXP_REWARDS_BEGINNER = RewardValues(
            2,
            4,
            2,
            4
        )

        val EXP_REWARDS_ADVANCED = RewardValues(
            4,
            8,
            4,
            8
        )

        val EXP_REWARDS_PROFESSIONAL = RewardValues(
            8,
            16,
            8,
            16
        )

        val EXP_REWARDS_MASTER = RewardValues(
            16,
            32,
            16,
            32
        )

        val EXP_REWARDS_GRANDMASTER = RewardValues(
            32,
            64,
            0,
            0
        )

        val EXP_REWARDS_DIFF_41x29 = RewardValues(
            64,
            128,
            0,
            0
        )

        /**
         * As with coins, the DIFF_n experience tables reward only unrotated freeform puzzles, from
         * 1 point at DIFF_4 up to 9 at DIFF_12.
         */
        val EXP_REWARDS_DIFF_4 = RewardValues(
            0,
            0,
            1,
            0
        )

        val EXP_REWARDS_DIFF_5 = RewardValues(
            0,
            0,
            2,
            0
        )

        val EXP_REWARDS_DIFF_6 = RewardValues(
            0,
            0,
            3,
            0
        )

        val EXP_REWARDS_DIFF_7 = RewardValues(
            0,
            0,
            4,
            0
        )

        val EXP_REWARDS_DIFF_8 = RewardValues(
            0,
            0,
            5,
            0
        )

        val EXP_REWARDS_DIFF_10 = RewardValues(
            0,
            0,
            7,
            0
        )

        val EXP_REWARDS_DIFF_12 = RewardValues(
            0,
            0,
            9,
            0
        )
    }

    /**
     * Rotation is tested first, then patternType.isFreeform picks the figured pair over the
     * default pair. Example: BEGINNER coins for a rotated freeform pattern return figuredRotated,
     * 6; the same pattern unrotated returns figured, 3.
     */
    private fun selectReward(info: RewardValues, patternType: PatternType, isRotated: Boolean): Int {
        return if (isRotated) {
            if (patternType.isFreeform) {
                info.figuredRotated
            } else {
                info.defaultRotated
            }
        } else {
            if (patternType.isFreeform) {
                info.figured
            } else {
                info.default
            }
        }
    }

    /**
     * Pure delegation: none of the companion tables are consulted for checkpoint coins.
     */
    override fun getCheckpointRewardCoins(difficulty: Difficulty): Int {
        return checkpointManager.getCheckpointRewardCoins(difficulty)
    }

    override fun getRewardCoinsLegacy(
        difficultyLevel: DifficultyLevel,
        patternType: PatternType,
        isRotated: Boolean
    ): Int {
        // The when has no else branch, so a new DifficultyLevel value needs a matching branch here
        // and in getRewardExp before this compiles.
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> selectReward(COINS_REWARDS_KIDS, patternType, isRotated)
            DifficultyLevel.BEGINNER -> selectReward(COINS_REWARDS_BEGINNER, patternType, isRotated)
            DifficultyLevel.ADVANCED -> selectReward(COINS_REWARDS_ADVANCED, patternType, isRotated)
            DifficultyLevel.PROFESSIONAL -> selectReward(COINS_REWARDS_PROFESSIONAL, patternType, isRotated)
            DifficultyLevel.MASTER -> selectReward(COINS_REWARDS_MASTER, patternType, isRotated)
            DifficultyLevel.GRANDMASTER -> selectReward(COINS_REWARDS_GRANDMASTER, patternType, isRotated)
            DifficultyLevel.DIFF_41x29 -> selectReward(COINS_REWARDS_DIFF_41x29, patternType, isRotated)
            DifficultyLevel.DIFF_4 -> selectReward(COINS_REWARDS_DIFF_4, patternType, isRotated)
            DifficultyLevel.DIFF_5 -> selectReward(COINS_REWARDS_DIFF_5, patternType, isRotated)
            DifficultyLevel.DIFF_6 -> selectReward(COINS_REWARDS_DIFF_6, patternType, isRotated)
            DifficultyLevel.DIFF_7 -> selectReward(COINS_REWARDS_DIFF_7, patternType, isRotated)
            DifficultyLevel.DIFF_8 -> selectReward(COINS_REWARDS_DIFF_8, patternType, isRotated)
            DifficultyLevel.DIFF_10 -> selectReward(COINS_REWARDS_DIFF_10, patternType, isRotated)
            DifficultyLevel.DIFF_12 -> selectReward(COINS_REWARDS_DIFF_12, patternType, isRotated)
        }
    }

    /**
     * Like the checkpoint amount, the total comes entirely from CheckpointManager.
     */
    override fun getTotalRewardCoins(difficulty: Difficulty): Int {
        return checkpointManager.getTotalRewardCoins(difficulty)
    }

    override fun getRewardExp(
        difficultyLevel: DifficultyLevel,
        patternType: PatternType,
        isRotated: Boolean
    ): Int {
        // Mirrors getRewardCoinsLegacy branch for branch but reads the EXP_ tables; e.g. MASTER
        // with a rotated non-freeform pattern gives defaultRotated, 32.
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> selectReward(EXP_REWARDS_KIDS, patternType, isRotated)
            DifficultyLevel.BEGINNER -> selectReward(EXP_REWARDS_BEGINNER, patternType, isRotated)
            DifficultyLevel.ADVANCED -> selectReward(EXP_REWARDS_ADVANCED, patternType, isRotated)
            DifficultyLevel.PROFESSIONAL -> selectReward(EXP_REWARDS_PROFESSIONAL, patternType, isRotated)
            DifficultyLevel.MASTER -> selectReward(EXP_REWARDS_MASTER, patternType, isRotated)
            DifficultyLevel.GRANDMASTER -> selectReward(EXP_REWARDS_GRANDMASTER, patternType, isRotated)
            DifficultyLevel.DIFF_41x29 -> selectReward(EXP_REWARDS_DIFF_41x29, patternType, isRotated)
            DifficultyLevel.DIFF_4 -> selectReward(EXP_REWARDS_DIFF_4, patternType, isRotated)
            DifficultyLevel.DIFF_5 -> selectReward(EXP_REWARDS_DIFF_5, patternType, isRotated)
            DifficultyLevel.DIFF_6 -> selectReward(EXP_REWARDS_DIFF_6, patternType, isRotated)
            DifficultyLevel.DIFF_7 -> selectReward(EXP_REWARDS_DIFF_7, patternType, isRotated)
            DifficultyLevel.DIFF_8 -> selectReward(EXP_REWARDS_DIFF_8, patternType, isRotated)
            DifficultyLevel.DIFF_10 -> selectReward(EXP_REWARDS_DIFF_10, patternType, isRotated)
            DifficultyLevel.DIFF_12 -> selectReward(EXP_REWARDS_DIFF_12, patternType, isRotated)
        }
    }

    /**
     * difficulty.rotation serves as isRotated, so a Difficulty reaches the same table lookup as
     * the three-argument overload.
     */
    override fun getRewardExp(difficulty: Difficulty): Int {
        return getRewardExp(difficulty.difficultyLevel, difficulty.patternType, difficulty.rotation)
    }
}
