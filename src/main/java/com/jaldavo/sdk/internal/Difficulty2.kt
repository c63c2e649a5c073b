package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel
import java.io.Serializable

data class Difficulty2(

    val patternType: PatternType,

    val difficultyLevel: DifficultyLevel,

    val rotation: Boolean

) : Serializable {

    val difficultyCode: Int
        get() = difficultyLevel.getDifficulty(rotation)

    val isCircle: Boolean
        get() = patternType == PatternType.CIRCLE

    companion object {

        val defaultDifficulty = Difficulty2(PatternType.DEFAULT, DifficultyLevel.BEGINNER, false)

        private val allLevels = listOf(
            DifficultyLevel.KIDS,
            DifficultyLevel.BEGINNER,
            DifficultyLevel.ADVANCED,
            DifficultyLevel.PROFESSIONAL,
            DifficultyLevel.MASTER,
            DifficultyLevel.GRANDMASTER,
            DifficultyLevel.DIFF_41x29
        )

        private val standardLevels = listOf(
            DifficultyLevel.BEGINNER, DifficultyLevel.ADVANCED,
            DifficultyLevel.PROFESSIONAL, DifficultyLevel.MASTER
        )

        private val extendedLevels = listOf(
            DifficultyLevel.DIFF_4, DifficultyLevel.DIFF_5,
            DifficultyLevel.DIFF_6, DifficultyLevel.DIFF_7,
            DifficultyLevel.DIFF_8, DifficultyLevel.DIFF_10, DifficultyLevel.DIFF_12
        )

        /**
         * Checked in this order, so a pattern that is not freeform always gets allLevels, even
         * CIRCLE. Among freeform patterns, CIRCLE gets the numbered levels and the rest get the
         * standard four.
         */
        fun levelsFor(patternType: PatternType): List<DifficultyLevel> = when {
            !patternType.isFreeform -> allLevels
            patternType == PatternType.CIRCLE -> extendedLevels
            else -> standardLevels
        }

        private fun difficultiesForPattern(patternType: PatternType): List<Difficulty2> = buildList {
            for (level in levelsFor(patternType)) {
                // Circle difficulties are never rotated, so each level yields one entry. Other
                // patterns yield two, without and with rotation.
                if (patternType == PatternType.CIRCLE) {
                    add(Difficulty2(patternType, level, false))
                } else {
                    for (rotation in listOf(false, true)) {
                        add(Difficulty2(patternType, level, rotation))
                    }
                }
            }
        }

        fun allDifficulties(): List<Difficulty2> = buildList {
            PatternType.entries.forEach { addAll(difficultiesForPattern(it)) }
        }

        /**
         * Lists the patterns whose level list contains this level. The result is empty when none
         * do.
         */
        fun patternsFor(difficultyLevel: DifficultyLevel): List<PatternType> =
            PatternType.entries.filter { difficultyLevel in levelsFor(it) }
    }
}
