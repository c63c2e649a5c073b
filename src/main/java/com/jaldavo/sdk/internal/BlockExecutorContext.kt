/*
 * Coroutine context element that runs a suspend block through executeBlock, found in any context
 * by its companion Key.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

interface BlockExecutorContext : CoroutineContext.Element {
    /**
     * Each implementation reports the companion Key, so context[BlockExecutorContext] finds it.
     */
    override val key: CoroutineContext.Key<*>
        get() = Key

    suspend fun <R> executeBlock(block: suspend () -> R): R

    companion object Key : CoroutineContext.Key<BlockExecutorContext>
}
