package com.jaldavo.sdk.internal

/**
 * Filters packages whose name in the given locale or in English contains the query.
 */
class PackageNameQueryFilter(
    private val query: String,
    private val locale: Locale2
) : SearchQuery {

    override fun getRequest(): String {
        // Doubled quotes keep the query inside the SQL literal. Any % or _ is left as typed and
        // acts as a LIKE wildcard.
        val escapedQuery = query.replace("'", "''")
        val localeColumnName = LocaleColumns.columnFor(locale)
        val enColumnName = LocaleColumns.columnFor(Locale2.EN)

        // A match in either column is enough. Surrounding spaces let the fragment join a larger
        // WHERE clause.
        return "  EXISTS ( SELECT 1 FROM package_name WHERE package_name.id_package_info = package_info.id AND ( package_name." +
            "$localeColumnName LIKE '%$escapedQuery%'  OR package_name.$enColumnName LIKE '%$escapedQuery%' )) "
    }
}
