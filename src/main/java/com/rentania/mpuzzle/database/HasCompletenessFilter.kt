/*
 * SQL condition matching a package_info row that has at least one puzzle satisfying
 * CompletenessSubRequest.
 */
package com.rentania.mpuzzle.database

class HasCompletenessFilter : SubRequest {
    override val subRequest: String
        get() {
            return " EXISTS ( SELECT 1 FROM puzzle_info " +
                    "WHERE " + " puzzle_info.id_package_info = package_info.id" +
                    " AND " + CompletenessSubRequest().subRequest +
                    ") "
        }
}
