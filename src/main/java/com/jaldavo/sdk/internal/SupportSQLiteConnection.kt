/*
 * Runs statements and transactions over a wrapped SQLite database. Nested calls reuse the
 * database's own transaction nesting. The outermost transaction's mode is recorded and cleared
 * once no transaction remains.
 */
package com.jaldavo.sdk.internal

import com.jaldavo.sdk.internal.TransactionRunner.TransactionMode
import sqlstatement.SqliteStatement

internal class SupportSQLiteConnection(private val delegate: DatabaseWrapper) : TransactionRunner,
    ProviderHolder4 {

    /**
     * Set only by the outermost transaction and reset to null once every nested level has ended.
     */
    private var transactionType: TransactionMode? = null
    override suspend fun isIdle(): Boolean = delegate.database.inTransaction()

    override fun getProvider(): SqlConnection = delegate

    override suspend fun <R> useConnection(sql: String, block: (SqliteStatement) -> R): R {
        return delegate.prepare(sql).use(block)
    }

    override suspend fun <R> runInTransaction(
        type: TransactionMode,
        block: suspend (ParameterizedMarker<R>) -> R
    ): R {
        return executeTransaction(type, block)
    }

    private suspend fun <R> executeTransaction(
        type: TransactionMode,
        block: suspend (ParameterizedMarker<R>) -> R
    ): R {
        val database = delegate.database

        // Checked before beginning, so a nested call keeps the outer call's mode.
        if (!database.inTransaction()) {
            transactionType = type
        }

        // All three modes begin a transaction the same way.
        when (type) {
            TransactionMode.DEFERRED -> database.beginTransaction()
            TransactionMode.IMMEDIATE -> database.beginTransaction()
            TransactionMode.EXCLUSIVE -> database.beginTransaction()
        }

        try {
            // If the block throws a RollbackException, setTransactionSuccessful is skipped.
            // endTransaction then rolls back, and the exception's carried result is returned. Any
            // other exception propagates after the rollback.
            val r = block(TransactionConnection())
            database.setTransactionSuccessful()
            return r
        } catch (e: TransactionControl.RollbackException) {
            // a rollback carries the value to return from the transaction
            @Suppress("UNCHECKED_CAST")
            return e.result as R
        } finally {
            database.endTransaction()
            if (!database.inTransaction()) {
                transactionType = null
            }
        }
    }

    /**
     * A handle passed into the transaction block. It forwards statement use and provider lookup to
     * the enclosing connection, so statements run inside the same database transaction.
     */
    private inner class TransactionConnection<T> : ParameterizedMarker<T>, ProviderHolder4 {
        override fun getProvider(): SqlConnection = this@SupportSQLiteConnection.getProvider()

        override suspend fun <R> useConnection(sql: String, block: (SqliteStatement) -> R): R {
            return this@SupportSQLiteConnection.useConnection(sql, block)
        }
    }
}
