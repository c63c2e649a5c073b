package rewards

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import org.junit.Assert.assertEquals
import org.junit.Test

class RewardCalculatorImplTest {
    private val checkpoints = object : CheckpointManager {
        override fun getCheckpointRewardCoins(difficulty: Difficulty) = 3
        override fun getCheckpointsCount(difficulty: Difficulty) = 1
        override fun getPiecesPerCheckpoint(difficulty: Difficulty) = 1
        override fun getTotalRewardCoins(difficulty: Difficulty) = 9
        override fun isPartRewardActive(difficulty: Difficulty) = false
        override suspend fun checkActivation() {}
    }
    private val calculator = RewardCalculatorImpl(checkpoints)

    @Test
    fun rotationAndFreeformPickTheirColumnOfTheLevelsTable() {
        assertEquals(12, calculator.getRewardCoinsLegacy(DifficultyLevel.PROFESSIONAL, PatternType.DEFAULT, false))
        assertEquals(24, calculator.getRewardCoinsLegacy(DifficultyLevel.PROFESSIONAL, PatternType.DEFAULT, true))
        assertEquals(10, calculator.getRewardCoinsLegacy(DifficultyLevel.PROFESSIONAL, PatternType.RADIAL, false))
        assertEquals(40, calculator.getRewardCoinsLegacy(DifficultyLevel.PROFESSIONAL, PatternType.RADIAL, true))
        assertEquals(0, calculator.getRewardCoinsLegacy(DifficultyLevel.KIDS, PatternType.FLORAL, false))
        assertEquals(32, calculator.getRewardExp(Difficulty(PatternType.MANDALA, DifficultyLevel.MASTER, true)))
    }

}
