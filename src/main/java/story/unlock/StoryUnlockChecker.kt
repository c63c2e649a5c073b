/*
 * Decides whether a puzzle is open. Non-story puzzles always are, and a story puzzle is open when
 * it comes first in its parent's list or the puzzle just before it has a completed level.
 */
package story.unlock

import com.rentania.mpuzzle.android.puzzle.Puzzle

object StoryUnlockChecker {

    @JvmStatic
    fun isStoryUnlocked(norsaTia: Puzzle): Boolean {
        return if (norsaTia.isStory) {
            val puzzles = norsaTia.parent.puzzles
            // For example, a puzzle at index 3 yields 2, so the completion of the puzzle at index
            // 2 decides.
            val indexInArray = puzzles.indexOf(norsaTia) - 1
            return if (indexInArray == -1) {
                true
            } else {
                val puzzleBefore = puzzles[indexInArray]
                puzzleBefore.completeness.isHaveCompletedLevel
            }
        } else {
            true
        }
    }
}
