/*
 * Holds one Int per difficulty code and looks up the right one from a code built by
 * DifficultyLevel.toDifficultyCode. KIDS through DIFF_41x29 also carry separate rotation values.
 * Two instances add field by field with plus, so per-difficulty totals can be summed across
 * several ratings.
 */
package com.jaldavo.sdk.internal

class DifficultyRatings(
        private val kids: Int,
        private val kidsRotation: Int,
        private val beginner: Int,
        private val beginnerRotation: Int,
        private val advanced: Int,
        private val advancedRotation: Int,
        private val professional: Int,
        private val professionalRotation: Int,
        private val master: Int,
        private val masterRotation: Int,
        private val grandmaster: Int,
        private val grandmasterRotation: Int,
        private val diff41x49: Int,
        private val diff41x49Rotation: Int,
        private val diff4: Int,
        private val diff5: Int,
        private val diff6: Int,
        private val diff7: Int,
        private val diff8: Int,
        private val diff10: Int,
        private val diff12: Int
) {
    /**
     * Each branch calls toDifficultyCode at lookup time and compares the result with difficulty.
     * Branches are tried top to bottom, and DIFF_4 to DIFF_12 are matched only with rotation
     * false. Any code no branch produces throws an IllegalArgumentException with no message.
     */
    fun getValueFor(difficulty: Int): Int {
        return when (difficulty) {
            DifficultyLevel.KIDS.toDifficultyCode(false) -> kids
            DifficultyLevel.KIDS.toDifficultyCode(true) -> kidsRotation
            DifficultyLevel.BEGINNER.toDifficultyCode(false) -> beginner
            DifficultyLevel.BEGINNER.toDifficultyCode(true) -> beginnerRotation
            DifficultyLevel.ADVANCED.toDifficultyCode(false) -> advanced
            DifficultyLevel.ADVANCED.toDifficultyCode(true) -> advancedRotation
            DifficultyLevel.PROFESSIONAL.toDifficultyCode(false) -> professional
            DifficultyLevel.PROFESSIONAL.toDifficultyCode(true) -> professionalRotation
            DifficultyLevel.MASTER.toDifficultyCode(false) -> master
            DifficultyLevel.MASTER.toDifficultyCode(true) -> masterRotation
            DifficultyLevel.GRANDMASTER.toDifficultyCode(false) -> grandmaster
            DifficultyLevel.GRANDMASTER.toDifficultyCode(true) -> grandmasterRotation
            DifficultyLevel.DIFF_41x29.toDifficultyCode(false) -> diff41x49
            DifficultyLevel.DIFF_41x29.toDifficultyCode(true) -> diff41x49Rotation
            DifficultyLevel.DIFF_4.toDifficultyCode(false) -> diff4
            DifficultyLevel.DIFF_5.toDifficultyCode(false) -> diff5
            DifficultyLevel.DIFF_6.toDifficultyCode(false) -> diff6
            DifficultyLevel.DIFF_7.toDifficultyCode(false) -> diff7
            DifficultyLevel.DIFF_8.toDifficultyCode(false) -> diff8
            DifficultyLevel.DIFF_10.toDifficultyCode(false) -> diff10
            DifficultyLevel.DIFF_12.toDifficultyCode(false) -> diff12
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Returns a new instance in which every field is the sum of the two operands' fields, leaving
     * both operands unchanged. For example, kids 3 plus kids 4 gives kids 7. Int addition wraps
     * silently on overflow.
     */
    operator fun plus(difficulties: DifficultyRatings): DifficultyRatings {
        return DifficultyRatings(
                kids + difficulties.kids,
                kidsRotation + difficulties.kidsRotation,
                beginner + difficulties.beginner,
                beginnerRotation + difficulties.beginnerRotation,
                advanced + difficulties.advanced,
                advancedRotation + difficulties.advancedRotation,
                professional + difficulties.professional,
                professionalRotation + difficulties.professionalRotation,
                master + difficulties.master,
                masterRotation + difficulties.masterRotation,
                grandmaster + difficulties.grandmaster,
                grandmasterRotation + difficulties.grandmasterRotation,
                diff41x49 + difficulties.diff41x49,
                diff41x49Rotation + difficulties.diff41x49Rotation,
                diff4 + difficulties.diff4,
                diff5 + difficulties.diff5,
                diff6 + difficulties.diff6,
                diff7 + difficulties.diff7,
                diff8 + difficulties.diff8,
                diff10 + difficulties.diff10,
                diff12 + difficulties.diff12
        )
    }
}
