package com.jaldavo.sdk.internal

/**
 * Subquery that matches the puzzle_extra_info rows belonging to the current puzzle_info row.
 */
fun extraInfoExistsClause(): String {
    return buildExtraInfoExistsClause()
}

private fun buildExtraInfoExistsClause(): String {
    // Correlated on puzzle_info.id, so it only works inside a query over puzzle_info.
    return "( SELECT 1 FROM puzzle_extra_info WHERE puzzle_info.id=puzzle_extra_info.puzzle_id)"
}
