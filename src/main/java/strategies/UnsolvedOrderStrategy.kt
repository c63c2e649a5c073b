package strategies

/**
 * Puzzles played most recently first, by their latest completeness time_last_played; needs
 * puzzle_info in the outer query.
 */
class UnsolvedOrderStrategy : OrderStrategy {
    override val request: String
        get() = " ORDER BY ( SELECT MAX(completeness.time_last_played) FROM completeness" +
                " WHERE completeness.id_puzzle_info = puzzle_info.id ) DESC "
}
