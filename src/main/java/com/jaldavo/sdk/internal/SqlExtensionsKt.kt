/*
 * Runs the given SQL through withStatement with hasRows, which calls step() once.
 */
package com.jaldavo.sdk.internal

import sqlstatement.SqliteStatement

suspend fun Marker2.executeStatement(sql: String) {
    withStatement(sql, ::hasRows)
}

private fun hasRows(it: SqliteStatement): Boolean = it.step()
