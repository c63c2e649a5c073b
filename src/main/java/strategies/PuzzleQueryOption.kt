package strategies

/**
 * Puzzles completed most recently first, by their latest completeness time_completed; needs
 * puzzle_info in the outer query.
 */
class PuzzleQueryOption : OrderStrategy {
    override val request: String
        get() = " ORDER BY ( SELECT MAX(completeness.time_completed) FROM completeness" +
                " WHERE completeness.id_puzzle_info = puzzle_info.id ) DESC "
}
