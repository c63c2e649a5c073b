/*
 * Forwards every statement call to the wrapped statement and adds lookup of column indexes by name
 * from a fixed map, giving -1 for unknown names.
 */
package com.jaldavo.sdk.internal

import sqlstatement.SqliteStatement

internal class ColumnCursorWrapper(
    private val delegate: SqliteStatement,
    private val columnIndexes: Map<String, Int>,
) : SqliteStatement by delegate {
    fun getColumnIndex(name: String): Int {
        return columnIndexes[name] ?: -1
    }
}
