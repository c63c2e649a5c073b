/*
 * Carries one integer value as a PACKS_WITH_SOLVED_PUZZLES achievement event.
 */
package achievement

data class AchievementPacksWithSolvedPuzzleEvent(val value: Int): AchievementEvent {
    override val type = AchievementType.PACKS_WITH_SOLVED_PUZZLES
}
