/*
 * Holds one count per difficulty code. Each of the seven named levels has a plain count and a
 * separate rotation count, while the seven numbered levels have only a plain count.
 * getCountByDifficulty turns an integer code from DifficultyLevel.getDifficulty back into the
 * matching field, and plus adds two tallies field by field so that totals can be combined.
 */
package app.levels

import app.pattern.DifficultyLevel

class DifficultyCounts(
    val kids: Int,
    val kidsRotation: Int,
    val beginner: Int,
    val beginnerRotation: Int,
    val advanced: Int,
    val advancedRotation: Int,
    val professional: Int,
    val professionalRotation: Int,
    val master: Int,
    val masterRotation: Int,
    val grandmaster: Int,
    val grandmasterRotation: Int,
    val diff41x49: Int,
    val diff41x49Rotation: Int,
    val diff_4: Int,
    val diff_5: Int,
    val diff_6: Int,
    val diff_7: Int,
    val diff_8: Int,
    val diff_10: Int,
    val diff_12: Int
) {
    /**
     * Every branch calls getDifficulty when the lookup runs, and Kotlin tries the branches from
     * top to bottom. If two levels ever returned the same code, the earlier field would win. Any
     * code not listed throws IllegalArgumentException with no message.
     */
    fun getCountByDifficulty(difficulty: Int): Int =
        when (difficulty) {
            DifficultyLevel.KIDS.getDifficulty(false) -> kids
            DifficultyLevel.KIDS.getDifficulty(true) -> kidsRotation
            DifficultyLevel.BEGINNER.getDifficulty(false) -> beginner
            DifficultyLevel.BEGINNER.getDifficulty(true) -> beginnerRotation
            DifficultyLevel.ADVANCED.getDifficulty(false) -> advanced
            DifficultyLevel.ADVANCED.getDifficulty(true) -> advancedRotation
            DifficultyLevel.PROFESSIONAL.getDifficulty(false) -> professional
            DifficultyLevel.PROFESSIONAL.getDifficulty(true) -> professionalRotation
            DifficultyLevel.MASTER.getDifficulty(false) -> master
            DifficultyLevel.MASTER.getDifficulty(true) -> masterRotation
            DifficultyLevel.GRANDMASTER.getDifficulty(false) -> grandmaster
            DifficultyLevel.GRANDMASTER.getDifficulty(true) -> grandmasterRotation
            // The DIFF_41x29 level feeds the fields named diff41x49 and diff41x49Rotation.
            DifficultyLevel.DIFF_41x29.getDifficulty(false) -> diff41x49
            DifficultyLevel.DIFF_41x29.getDifficulty(true) -> diff41x49Rotation

            // The numbered levels are matched only with rotation false. Their rotated codes fall
            // through to the exception unless they equal one of the codes above.
            DifficultyLevel.DIFF_4.getDifficulty(false) -> diff_4
            DifficultyLevel.DIFF_5.getDifficulty(false) -> diff_5
            DifficultyLevel.DIFF_6.getDifficulty(false) -> diff_6
            DifficultyLevel.DIFF_7.getDifficulty(false) -> diff_7
            DifficultyLevel.DIFF_8.getDifficulty(false) -> diff_8
            DifficultyLevel.DIFF_10.getDifficulty(false) -> diff_10
            DifficultyLevel.DIFF_12.getDifficulty(false) -> diff_12
            else -> throw IllegalArgumentException()
        }

    /**
     * Returns a new instance and leaves both operands unchanged. Each field is a plain Int sum, so
     * kids 3 plus kids 2 gives kids 5. Sums past Int.MAX_VALUE wrap to negative values.
     */
    operator fun plus(difficulties: DifficultyCounts): DifficultyCounts =
        DifficultyCounts(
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
            diff_4 + difficulties.diff_4,
            diff_5 + difficulties.diff_5,
            diff_6 + difficulties.diff_6,
            diff_7 + difficulties.diff_7,
            diff_8 + difficulties.diff_8,
            diff_10 + difficulties.diff_10,
            diff_12 + difficulties.diff_12
        )
}
