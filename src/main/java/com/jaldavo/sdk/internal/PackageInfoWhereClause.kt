package com.jaldavo.sdk.internal

class PackageInfoWhereClause : CompletenessStrategy2 {

    /**
     * Matches package_info rows with at least one linked puzzle_info row that also meets
     * NorsaTiaExistsClause.
     */
    override fun getWhereClause(): String {
        return " EXISTS ( SELECT 1 FROM puzzle_info WHERE " +
                " puzzle_info.id_package_info = package_info.id AND " +
                NorsaTiaExistsClause().getWhereClause() + ") "
    }
}
