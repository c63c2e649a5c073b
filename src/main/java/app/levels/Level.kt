/*
 * Describes one level with its experience values, art, reward and group, and derives puzzleId from
 * number.
 */
package app.levels

import com.rentania.utils.PuzzleIdFormatter

data class Level(
    val number: Int,
    val name: String,
    val expAbsolute: Int,
    val expRelative: Int,
    val icon: String,
    val image: String,
    val reward: LevelReward,
    val groupId: Int
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and the copy
     * parameters.
     */
    val puzzleId: String = PuzzleIdFormatter.getPuzzleId(number)
}
