/*
 * Adds SqlStatement2's execute methods to SqliteStatementWrapper, forwarding each unchanged to the
 * wrapped SQLiteStatement and returning its row count or row id.
 */
package com.jaldavo.sdk.internal

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper2(
    private val delegate: SQLiteStatement
) : SqliteStatementWrapper(delegate), SqlStatement2 {
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
    override fun execute() = delegate.execute()
    override fun executeInsert(): Long = delegate.executeInsert()
}
