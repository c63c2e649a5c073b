/*
 * SQL condition matching a package that has puzzles, none of which satisfy CompletenessSubRequest.
 */
package com.rentania.mpuzzle.database

class NoCompletenessFilter : SubRequest {
    override val subRequest: String
        get() {
            return " NOT " + HasCompletenessFilter().subRequest +
                    " AND " +
                    " EXISTS (SELECT 1 FROM puzzle_info " +
                    "WHERE " + " puzzle_info.id_package_info = package_info.id" + " ) "
        }
}
