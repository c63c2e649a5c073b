/*
 * Reads the SQL changes() value through a prepared statement, steps it once, closes it, and
 * narrows the Long to Int.
 */
@file:JvmName("ChangeCountQuery")

package com.jaldavo.sdk.internal

fun countChanges(connection: SqlConnection): Int {
    connection.prepare("SELECT changes()").use { statement ->
        statement.step()
        return statement.getLong(0).toInt()
    }
}
