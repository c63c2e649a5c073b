/*
 * Lists the achievement categories, each tied to a lowercase string id for lookup by text.
 */
package achievement

enum class AchievementType(val id: String) {
    ACTIVE_DAYS("active_days"),
    SOLVED_PUZZLES("solved_puzzles"),
    BACKGROUND_CHANGE("background_change"),
    MISSIONS_DONE("missions_done"),
    BOOST_USED("boost_used"),
    LEVEL_REACHED("level_reached"),
    EVENT("event"),
    PACK_COMPLETE("pack_complete"),
    BUY_SUBSCRIPTION("buy_subscription"),
    ACTIVE_HOURS("active_hours"),
    COINS("coins"),
    PIECES("pieces"),
    BUY_FOR_COINS("buy_for_coins"),
    PACKS_WITH_SOLVED_PUZZLES("packs_with_solved_puzzle"),
    SPENT_COINS("spent_coins");

    companion object {
        /**
         * Scans the constants in order and matches ids exactly, so "Solved_Puzzles" returns null,
         * and PACKS_WITH_SOLVED_PUZZLES matches only the singular "packs_with_solved_puzzle".
         */
        fun findById(id: String): AchievementType? {
            return values().firstOrNull { it.id == id }
        }
    }
}
