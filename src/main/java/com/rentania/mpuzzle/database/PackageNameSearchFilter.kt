/*
 * Matches packages whose name, in the given locale or in English, contains the query as a
 * substring.
 */
package com.rentania.mpuzzle.database

import com.rentania.utils.Language

class PackageNameSearchFilter(val query: String, val locale: Language) : SearchFilter {
    override val request: String
        get() {
            // Doubling single quotes keeps the text inside the SQL string literal: O'Brien becomes
            // O''Brien.
            val escapedQuery = query.replace("'", "''")

            return "  EXISTS ( SELECT 1 FROM package_name " +
                    "WHERE " +
                    "package_name.id_package_info = package_info.id" +
                    " AND ( package_name.${PackageNameDao.getLocaleColumn(locale)}" +
                    " LIKE '%$escapedQuery%' " +
                    " OR package_name.${PackageNameDao.getLocaleColumn(Language.EN)}" +
                    " LIKE '%$escapedQuery%' )" +
                    ") "
        }
}
