/*
 * Describes a puzzle difficulty as a pattern type, a level and a rotation flag, and lists every
 * valid combination. Each pattern type maps to one list of levels. Non-freeform types use the
 * standard list, CIRCLE uses the circular list, and the other freeform types use the freeform
 * list. Each non-circle type gets every level both with and without rotation, while CIRCLE gets
 * only non-rotated entries.
 */
package app.pattern

import java.io.Serializable

data class Difficulty(
    val patternType: PatternType,
    val difficultyLevel: DifficultyLevel,
    val rotation: Boolean,
) : Serializable {

    val difficultyIndex get() =
        difficultyLevel.getDifficulty(rotation)

    val isCircle get() =
        patternType == PatternType.CIRCLE

    companion object {
        val DEFAULT_DIFFICULTY = Difficulty(
            patternType = PatternType.DEFAULT,
            difficultyLevel = DifficultyLevel.BEGINNER,
            rotation = false,
        )

        private val standardDifficulties = listOf(
            DifficultyLevel.KIDS,
            DifficultyLevel.BEGINNER,
            DifficultyLevel.ADVANCED,
            DifficultyLevel.PROFESSIONAL,
            DifficultyLevel.MASTER,
            DifficultyLevel.GRANDMASTER,
            DifficultyLevel.DIFF_41x29
        )

        private val freeformDifficulties = listOf(
            DifficultyLevel.BEGINNER,
            DifficultyLevel.ADVANCED,
            DifficultyLevel.PROFESSIONAL,
            DifficultyLevel.MASTER
        )

        private val circularDifficulties = listOf(
            DifficultyLevel.DIFF_4,
            DifficultyLevel.DIFF_5,
            DifficultyLevel.DIFF_6,
            DifficultyLevel.DIFF_7,
            DifficultyLevel.DIFF_8,
            DifficultyLevel.DIFF_10,
            DifficultyLevel.DIFF_12
        )

        private fun buildDifficulties(patternType: PatternType): List<Difficulty> {
            return getAllDifficultyLevels(patternType)
                .flatMap { difficultyLevel ->
                    when {
                        // Circle entries are never rotated, so there is one entry per level. The 7
                        // circular levels give 7 entries, while DEFAULT's 7 standard levels give
                        // 14.
                        patternType == PatternType.CIRCLE -> listOf(
                            Difficulty(patternType, difficultyLevel, rotation = false)
                        )

                        else -> listOf(
                            Difficulty(patternType, difficultyLevel, rotation = false),
                            Difficulty(patternType, difficultyLevel, rotation = true),
                        )
                    }
                }
        }

        /**
         * Results are joined in enum order: DEFAULT gives 14 entries, RADIAL, FLORAL, ANIMAL and
         * MANDALA give 8 each, and CIRCLE gives 7, for 53 in total.
         */
        @JvmStatic
        fun getAllDifficulties(): List<Difficulty> =
            PatternType.values().flatMap { buildDifficulties(it) }

        @JvmStatic
        fun getAllDifficultyLevels(patternType: PatternType): List<DifficultyLevel> =
            when {
                // Only freeform types reach the later branches. CIRCLE is freeform, so it has to
                // be tested before the freeform fallback.
                !patternType.isFreeform -> standardDifficulties
                patternType == PatternType.CIRCLE -> circularDifficulties
                else -> freeformDifficulties
            }

        /**
         * BEGINNER matches every type except CIRCLE, while KIDS matches only DEFAULT.
         */
        @JvmStatic
        fun getAllPatternTypes(difficultyLevel: DifficultyLevel): List<PatternType> =
            PatternType.values().filter { patternType ->
                getAllDifficultyLevels(patternType).contains(difficultyLevel)
            }
    }
}
