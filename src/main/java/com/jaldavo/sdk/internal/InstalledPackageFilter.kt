/*
 * Builds a SQL condition: NOT before the package-exists clause, ANDed with a requirement that some
 * puzzle_info row references the package_info row.
 */
package com.jaldavo.sdk.internal

class InstalledPackageFilter : CompletenessStrategy2 {
    override fun getExcludeInstalledClause(): String {
        return (" NOT "
                + PackageInfoExistsClause().toSql()
                + " AND "
                + " EXISTS (SELECT 1 FROM puzzle_info WHERE "
                + " puzzle_info.id_package_info = package_info.id " + ") ")
    }
}
