/*
 * Builds a SQL condition that is true for a puzzle_info row whose completeness rows sum to zero
 * completed, or that has no completeness rows; e.g. completed values 0,0 match, while 0,1 sum to 1
 * and do not.
 */
package com.rentania.mpuzzle.database

class CompletenessSubRequest : SubRequest2 {
    override val subRequest: String
        get() = (" ( EXISTS ( SELECT "
                + "completeness.id_puzzle_info, SUM(completeness.completed) AS SUM_COMPLETED "
                + " FROM completeness "
                + " WHERE completeness.id_puzzle_info = puzzle_info.id "
                + " GROUP BY completeness.id_puzzle_info "
                + " HAVING SUM_COMPLETED = 0) "
                + " OR NOT EXISTS ( SELECT 0 FROM completeness WHERE completeness.id_puzzle_info = "
                + "puzzle_info.id )) ")
}
