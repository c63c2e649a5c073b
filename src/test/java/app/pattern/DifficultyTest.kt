package app.pattern

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DifficultyTest {
    @Test
    fun eachCutOffersItsOwnLevelsAndOnlyCirclesGoWithoutRotation() {
        val all = Difficulty.getAllDifficulties()
        assertEquals(53, all.size)

        val circles = all.filter { it.patternType == PatternType.CIRCLE }
        assertEquals(7, circles.size)
        assertFalse(circles.any { it.rotation })

        assertEquals(listOf(PatternType.CIRCLE), Difficulty.getAllPatternTypes(DifficultyLevel.DIFF_4))
        assertEquals(listOf(PatternType.DEFAULT), Difficulty.getAllPatternTypes(DifficultyLevel.KIDS))
        assertEquals(PatternType.values().filter { it != PatternType.CIRCLE },
            Difficulty.getAllPatternTypes(DifficultyLevel.BEGINNER))
    }
}
