/*
 * Describes one solved puzzle, its difficulty, the boosts used and whether this was its first
 * solve, as a SOLVED_PUZZLES event.
 */
package achievement

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.puzzle.Puzzle

data class AchievementSolvedPuzzlesEvent(
    val norsaTia: Puzzle,
    val difficulty: Difficulty,
    val usedBoosters: Set<BoostType>,
    val isFirstSolve: Boolean,
) : AchievementEvent {
    override val type = AchievementType.SOLVED_PUZZLES
}
