/*
 * Turns a difficulty level, pattern type and rotation flag into an integer score from one of two
 * constant tables of PatternScoreInfo, and passes checkpoint bounds through to the injected
 * CheckpointManager2. getDifficultyScore reads the freeform table through getBaseScore, while
 * getPatternScore reads the misc table. Both then pick one of four numbers with the same rule in
 * score, so a result depends only on its arguments.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

class DifficultyScoreCalculator(private val checkpointManager: CheckpointManager2) : RewardsManager {
    /**
     * Checkpoint bounds come straight from checkpointManager; this class adds no scoring of its
     * own to them.
     */
    override fun getCheckpointMinimum(difficulty: Difficulty) =
        checkpointManager.getCheckpointMinimum(difficulty)

    override fun getCheckpointMaximum(difficulty: Difficulty) =
        checkpointManager.getCheckpointMaximum(difficulty)

    /**
     * Goes to the freeform table, not the one getPatternScore uses, so the two can disagree: at
     * PROFESSIONAL the rows are 8, 16, 8, 16 here against 12, 24, 10, 40 there, so every branch
     * differs.
     */
    override fun getDifficultyScore(difficulty: Difficulty) =
        getBaseScore(difficulty.difficultyLevel, difficulty.patternType, difficulty.rotation)

    override fun getPatternScore(difficultyLevel: DifficultyLevel, patternType: PatternType, isRotated: Boolean): Int {
        // The when lists every level with no else branch, so adding a DifficultyLevel entry stops
        // this compiling until it is mapped to a table.
        val info = when (difficultyLevel) {
            DifficultyLevel.KIDS -> miscKids
            DifficultyLevel.BEGINNER -> miscBeginner
            DifficultyLevel.ADVANCED -> miscAdvanced
            DifficultyLevel.PROFESSIONAL -> miscProfessional
            DifficultyLevel.MASTER -> miscMaster
            DifficultyLevel.GRANDMASTER -> miscGrandmaster
            DifficultyLevel.DIFF_41x29 -> miscDiff41x29
            DifficultyLevel.DIFF_4 -> miscDiff4
            DifficultyLevel.DIFF_5 -> miscDiff5
            DifficultyLevel.DIFF_6 -> miscDiff6
            DifficultyLevel.DIFF_7 -> miscDiff7
            DifficultyLevel.DIFF_8 -> miscDiff8
            DifficultyLevel.DIFF_10 -> miscDiff10
            DifficultyLevel.DIFF_12 -> miscDiff12
        }

        return info.score(patternType, isRotated)
    }

    /**
     * Public as well as used by getDifficultyScore, so changing a freeform row changes both
     * results.
     */
    fun getBaseScore(difficultyLevel: DifficultyLevel, patternType: PatternType, isRotated: Boolean): Int {
        val info = when (difficultyLevel) {
            DifficultyLevel.KIDS -> freeformKids
            DifficultyLevel.BEGINNER -> freeformBeginner
            DifficultyLevel.ADVANCED -> freeformAdvanced
            DifficultyLevel.PROFESSIONAL -> freeformProfessional
            DifficultyLevel.MASTER -> freeformMaster
            DifficultyLevel.GRANDMASTER -> freeformGrandmaster
            DifficultyLevel.DIFF_41x29 -> freeformDiff41x29
            DifficultyLevel.DIFF_4 -> freeformDiff4
            DifficultyLevel.DIFF_5 -> freeformDiff5
            DifficultyLevel.DIFF_6 -> freeformDiff6
            DifficultyLevel.DIFF_7 -> freeformDiff7
            DifficultyLevel.DIFF_8 -> freeformDiff8
            DifficultyLevel.DIFF_10 -> freeformDiff10
            DifficultyLevel.DIFF_12 -> freeformDiff12
        }

        return info.score(patternType, isRotated)
    }

    /**
     * Rotation is tested first: a rotated freeform type gets freeformRotatedScore and any other
     * rotated type rotatedScore; only unrotated patterns reach freeformScore or baseScore, the
     * last being the non-freeform, unrotated case.
     */
    private fun PatternScoreInfo.score(patternType: PatternType, isRotated: Boolean) = when {
        isRotated && patternType.isFreeform -> freeformRotatedScore
        isRotated -> rotatedScore
        patternType.isFreeform -> freeformScore
        else -> baseScore
    }

    /**
     * Each row is four positional numbers whose fields are fixed by PatternScoreInfo's constructor
     * order. A zero there makes every case that selects that field score 0.
     */
    companion object {
        /**
         * Across the first seven rows the first two numbers double each level, from 1, 2 at KIDS
         * to 64, 128 at DIFF_41x29, the second always twice the first.
         */
        private val freeformKids = PatternScoreInfo(1, 2, 0, 0)
        private val freeformBeginner = PatternScoreInfo(2, 4, 2, 4)
        private val freeformAdvanced = PatternScoreInfo(4, 8, 4, 8)
        private val freeformProfessional = PatternScoreInfo(8, 16, 8, 16)
        private val freeformMaster = PatternScoreInfo(16, 32, 16, 32)
        private val freeformGrandmaster = PatternScoreInfo(32, 64, 0, 0)
        private val freeformDiff41x29 = PatternScoreInfo(64, 128, 0, 0)
        /**
         * The DIFF_ rows set only their third number, rising 1, 2, 3, 4, 5, 7, 9 with the level.
         */
        private val freeformDiff4 = PatternScoreInfo(0, 0, 1, 0)
        private val freeformDiff5 = PatternScoreInfo(0, 0, 2, 0)
        private val freeformDiff6 = PatternScoreInfo(0, 0, 3, 0)
        private val freeformDiff7 = PatternScoreInfo(0, 0, 4, 0)
        private val freeformDiff8 = PatternScoreInfo(0, 0, 5, 0)
        private val freeformDiff10 = PatternScoreInfo(0, 0, 7, 0)
        private val freeformDiff12 = PatternScoreInfo(0, 0, 9, 0)

        /**
         * These rows equal the freeform rows for KIDS and every DIFF_ level and differ from
         * BEGINNER through DIFF_41x29.
         */
        private val miscKids = PatternScoreInfo(1, 2, 0, 0)
        private val miscBeginner = PatternScoreInfo(2, 4, 3, 6)
        private val miscAdvanced = PatternScoreInfo(4, 8, 5, 10)
        private val miscProfessional = PatternScoreInfo(12, 24, 10, 40)
        private val miscMaster = PatternScoreInfo(18, 36, 18, 72)
        private val miscGrandmaster = PatternScoreInfo(50, 100, 0, 0)
        private val miscDiff41x29 = PatternScoreInfo(60, 120, 0, 0)
        private val miscDiff4 = PatternScoreInfo(0, 0, 1, 0)
        private val miscDiff5 = PatternScoreInfo(0, 0, 2, 0)
        private val miscDiff6 = PatternScoreInfo(0, 0, 3, 0)
        private val miscDiff7 = PatternScoreInfo(0, 0, 4, 0)
        private val miscDiff8 = PatternScoreInfo(0, 0, 5, 0)
        private val miscDiff10 = PatternScoreInfo(0, 0, 7, 0)
        private val miscDiff12 = PatternScoreInfo(0, 0, 9, 0)
    }
}
