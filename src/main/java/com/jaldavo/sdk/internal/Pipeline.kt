/*
 * A coroutine-scoped stage holding a fixed context and producing a subject through three
 * suspending operations.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

abstract class Pipeline<TSubject : Any, TContext : Any>(val context: TContext) : CoroutineScope {

    abstract suspend fun transform(initial: TSubject): TSubject

    abstract suspend fun flush(): TSubject

    abstract suspend fun proceedWith(subject: TSubject): TSubject

}
