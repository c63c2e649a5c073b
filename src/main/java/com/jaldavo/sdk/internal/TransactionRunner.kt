package com.jaldavo.sdk.internal

/**
 * Database transaction runner abstraction.
 */
interface TransactionRunner : Marker2 {

    /**
     * Transaction types.
     */
    enum class TransactionMode {
        /**
         * These names mirror the SQLite BEGIN modes, which differ in when the database lock is
         * taken.
         */
        DEFERRED,
        IMMEDIATE,
        EXCLUSIVE
    }

    /**
     * Run [block] inside a database transaction with the specified [type].
     */
    suspend fun <R> runInTransaction(type: TransactionMode, block: suspend (TransactionScope<R>) -> R?): R?

    suspend fun isIdle(): Boolean?
}
