package com.jaldavo.sdk.internal

import android.database.sqlite.SQLiteProgram

/**
 * This class wraps a SQLiteProgram instance to be used as a StatementBinder
 * instance to enable binding values to "?" placeholders in an SQL statement.
 */
internal open class SqliteStatementWrapper(
    private val delegate: SQLiteProgram
) : StatementBinder {
    /**
     * SQLite placeholder indices start at 1, so index 1 binds the first "?" in the statement.
     */
    override fun putString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun putLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    /**
     * This closes the wrapped SQLiteProgram, so the wrapper cannot bind anything afterwards.
     */
    override fun close() {
        delegate.close()
    }

    override fun putBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun putNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun putDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }
}
