/*
 * SQL condition matching a package that has at least one puzzle satisfying the NegatedSubRequest
 * condition.
 */
package com.rentania.mpuzzle.database

class UsesPuzzleFilter : SubRequest {
    override val subRequest: String
        get() {
            return " EXISTS ( SELECT 1 FROM puzzle_info " +
                    "WHERE " + " puzzle_info.id_package_info = package_info.id" +
                    " AND " + NegatedSubRequest().subRequest +
                    ") "
        }
}
