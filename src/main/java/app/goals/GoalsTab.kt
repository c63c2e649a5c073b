/*
 * Goals tabs with numeric positions; getByPosition throws NoSuchElementException when no position
 * matches.
 */
package app.goals

enum class GoalsTab constructor(val position: Int) {
    MISSIONS(0), ACHIEVEMENTS(1);

    companion object {
        fun getByPosition(position: Int): GoalsTab {
            return values().first { it.position == position }
        }
    }
}
