/*
 * Builds an SQL EXISTS predicate that matches package_info rows having a puzzle_info row that
 * passes CompletedPuzzleFilter.
 */
package com.jaldavo.sdk.internal

class PackageInfoExistsClause : CompletenessStrategy2 {
    override fun toSql(): String = " EXISTS ( SELECT 1 FROM puzzle_info WHERE  puzzle_info.id_package_info = package_info.id AND " + CompletedPuzzleFilter().toSql() + ") "
}
