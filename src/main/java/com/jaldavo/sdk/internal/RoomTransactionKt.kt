/*
 * Runs suspending Room transactions so that one transaction's work stays on a single executor
 * thread. withTransaction wraps the block in begin, mark-successful and end calls, and hands it to
 * withTransactionContext. If an enclosing TransactionElement exists, withTransactionContext reuses
 * the dispatcher that element returns from c(); otherwise it calls startTransactionCoroutine. That
 * function takes a thread from the executor returned by I(), blocks the thread with runBlocking,
 * and builds the transaction context from that loop's dispatcher. Nested calls are then dispatched
 * back onto the same thread.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

internal fun RoomDatabase.createTransactionContext(
    dispatcher: ContinuationInterceptor
): CoroutineContext = buildTransactionContext(dispatcher)

private fun RoomDatabase.buildTransactionContext(dispatcher: ContinuationInterceptor): CoroutineContext {
    val transactionElement = TransactionElement(dispatcher)
    val queryDispatcher = ThreadContextFactory.asContextElement(this.G(), System.identityHashCode(transactionElement))
    return dispatcher + transactionElement + queryDispatcher
}

// Runs the block on a transaction executor thread, which stays blocked until the transaction finishes.
private suspend fun <R> startTransactionCoroutine(
    db: RoomDatabase,
    context: CoroutineContext,
    transactionBlock: suspend CoroutineScope.() -> R
): R = suspendCancellableCoroutine { continuation ->
    try {
        db.I().execute {
            try {
                // Removing the caller's interceptor makes runBlocking install its own event loop
                // on this executor thread, and that loop becomes the transaction dispatcher.
                runBlocking(context.minusKey(ContinuationInterceptor)) {
                    // Never null, because runBlocking always supplies an interceptor.
                    val dispatcher = coroutineContext[ContinuationInterceptor]!!
                    val transactionContext = db.createTransactionContext(dispatcher)
                    val result = withContext(transactionContext, transactionBlock)
                    continuation.resume(result)
                }
            } catch (throwable: Throwable) {
                // Any failure, including one thrown by the block, cancels the caller with that
                // throwable instead of resuming it.
                continuation.cancel(throwable)
            }
        }
    } catch (executorException: RejectedExecutionException) {
        // When the executor rejects the task, no thread is blocked. The caller is cancelled with
        // an IllegalStateException that wraps the rejection.
        continuation.cancel(
            IllegalStateException("Unable to acquire a thread to perform the database transaction.", executorException)
        )
    }
}

internal suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R =
    withTransactionContext {
        beginTransaction()
        try {
            val result = block()
            // Reached only when block returns normally. If block throws, endTransaction runs
            // without this mark, which rolls the transaction back.
            setTransactionSuccessful()
            result
        } finally {
            endTransaction()
        }
    }

internal suspend fun <R> RoomDatabase.withTransactionContext(block: suspend () -> R): R {
    // The element is always present here because this block only runs under a context that already
    // holds it. b() and d() bracket the block, so d() runs even when the block throws.
    val transactionBlock: suspend CoroutineScope.() -> R = {
        val transactionElement = coroutineContext[TransactionElement]!!
        transactionElement.b()
        try {
            block()
        } finally {
            transactionElement.d()
        }
    }
    // Non-null only inside an enclosing transaction. The work then goes onto that transaction's
    // dispatcher instead of taking a new thread.
    val transactionDispatcher = coroutineContext[TransactionElement]?.c()
    return if (transactionDispatcher != null) {
        withContext(transactionDispatcher, transactionBlock)
    } else {
        // The caller's context is passed on so that its elements, except the interceptor, carry
        // into the blocking loop.
        startTransactionCoroutine(this, coroutineContext, transactionBlock)
    }
}
