package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean
import androidx.room.RoomDatabase

/**
 * Shared implementation for an sql query statement.
 */
abstract class SharedSQLiteStatement(private val database: RoomDatabase) {
    /**
     * Creates a new sql query statement.
     *
     * @return A newly compiled sql query statement.
     */
    private fun createStatement(): SupportSQLiteStatement {
        val query = createQuery()
        return database.compileStatement(query)
    }

    /**
     * Returns the SQL query that statements are compiled from.
     *
     * @return The SQL query to create the statement for.
     */
    protected abstract fun createQuery(): String

    /**
     * Open so a subclass can change or drop the main-thread check that acquire runs first.
     */
    protected open fun assertNotMainThread() {
        database.assertNotMainThread()
    }

    private val lazyStatement: Lazy<SupportSQLiteStatement> = lazy { createStatement() }

    private val statement: SupportSQLiteStatement
        get() = lazyStatement.value

    private fun obtainStatement(tryAcquire: Boolean): SupportSQLiteStatement =
        if (tryAcquire) statement else createStatement()

    /**
     * Acquire an instance of [SupportSQLiteStatement].
     *
     * @return An sql query statement, it can be either new or previously released instance.
     */
    open fun acquire(): SupportSQLiteStatement {
        assertNotMainThread()
        // Only the first caller gets the shared cached statement; while it is held, each other
        // call compiles a new one.
        return obtainStatement(inUse.compareAndSet(false, true))
    }

    /**
     * Release the sql query statement back to the cache.
     *
     * @param statement Statement to cache.
     */
    open fun release(statement: SupportSQLiteStatement) {
        // Only the cached instance clears the in-use flag; other statements passed in leave it
        // unchanged.
        if (statement === this.statement) {
            inUse.set(false)
        }
    }

    private val inUse = AtomicBoolean(false)
}
