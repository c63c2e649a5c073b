/*
 * Builds an SQL condition for the CompletenessStrategy interface. The condition keeps a
 * puzzle_info row when its completeness rows sum to zero in the completed column, or when it has
 * no completeness rows at all.
 */
package com.jaldavo.sdk.internal

class CompletedPuzzleFilter : CompletenessStrategy {

    override fun sqlCondition(): String {

        val sb = StringBuilder()
        // The opening parenthesis is closed at the end of the NOT EXISTS clause, so the OR stays
        // grouped when callers join this condition with other SQL.
        sb.append(" ( EXISTS ( SELECT ")
        sb.append("completeness.id_puzzle_info")
        sb.append(", SUM(completeness.completed) AS SUM_COMPLETED ")
        sb.append(" FROM completeness ")
        sb.append(StringBuilder().append(" WHERE ").append("completeness.id_puzzle_info").append(" = ")
            .append("puzzle_info.id").append(" ").toString())
        sb.append(StringBuilder().append(" GROUP BY ").append("completeness.id_puzzle_info").append(" ").toString())
        sb.append(" HAVING SUM_COMPLETED = 0) ")
        // GROUP BY yields no group for a puzzle without completeness rows, so the first EXISTS
        // can't match it and this branch covers that case.
        sb.append(StringBuilder().append(" OR NOT EXISTS ( SELECT 0 FROM completeness WHERE ")
            .append("completeness.id_puzzle_info").append(" = ").append("puzzle_info.id").append(" )) ").toString())
        return sb.toString()
    }
}
