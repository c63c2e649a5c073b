/*
 * Declares a SQLite-style database handle covering transactions, raw, cancellable and prepared
 * queries, SQL execution and row updates, plus its path, lock and open state. It extends
 * Closeable, and closeQuietly simply forwards to closeDatabase.
 */
package com.jaldavo.sdk.internal

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

interface SupportDatabase : Closeable {
    fun closeDatabase()

    fun closeQuietly() {
        closeDatabase()
    }

    val attachedDbs: List<Pair<String, String>>?

    fun beginTransaction()

    fun query(query: String): Cursor

    fun endTransaction()

    @Throws(SQLException::class)
    fun execSQLWithArgs(sql: String, bindArgs: Array<Any>)

    fun queryWithSignal(query: StatementExecutor, cancellationSignal: CancellationSignal?): Cursor

    fun inTransaction(): Boolean

    fun setTransactionSuccessful()

    val isDbLockedByCurrentThread: Boolean

    fun getPath(): String?

    val isOpen: Boolean

    fun compileStatement(sql: String): SqlStatement

    fun rawQuery(query: StatementExecutor): Cursor

    @Throws(SQLException::class)
    fun execSQL(sql: String)

    fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<Any?>?
    ): Int
}
