/*
 * Runs a Callable against a database in two ways. createFlow hands it to FlowFactory as a
 * per-connection block for the given tables. execute runs it once, inline when a transaction is
 * already active, otherwise inside a transaction context.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Callable
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.market.api.annotation.Database

internal class CoroutinesRoom2 {
    companion object {

        @ApiMarker
        @JvmStatic
        fun <R> createFlow(
            db: Database,
            inTransaction: kotlin.Boolean,
            tableNames: kotlin.Array<out kotlin.String?>,
            callable: Callable<R>
        ): DataFlow<R?> {
            return FlowFactory.create(db, inTransaction, tableNames,
                { connection -> callBlock(callable, connection) })
        }

        private fun <R> callBlock(callable: Callable<R>, connection: SqlConnection): R? {
            return callable.call()
        }

        @ApiMarker
        @JvmStatic
        suspend fun <R> execute(
            db: Database,
            inTransaction: kotlin.Boolean,
               callable: Callable<R>
        ): R? {
            // Already inside a transaction of an open database: run on the current thread.
            if (db.isOpen() && db.inTransaction()) {
                return callable.call()
            }
            // Otherwise the call moves to the context that DatabaseCoroutines builds for this db
            // and flag, and withContext returns the callable's result.
            return withContext(DatabaseCoroutines.transactionContext(db, inTransaction)) {
                callable.call()
            }
        }
    }
}
