/*
 * Provides SQL helpers: executeSql prepares one statement, steps it once and closes it through
 * use.
 */
package com.jaldavo.sdk.internal

import android.database.SQLException

fun SqlConnection.executeSql(sql: String) {
    prepare(sql).use(SqlStatement::step)
}


/**
 * For example, code 19 with a null message gives "Error code: 19".
 */
fun throwSqlError(errorCode: Int, errorMsg: String?): Nothing {
    throw SQLException(
        buildString {
            append("Error code: $errorCode")
            if (errorMsg != null) {
                append(", message: $errorMsg")
            }
        }
    )
}
