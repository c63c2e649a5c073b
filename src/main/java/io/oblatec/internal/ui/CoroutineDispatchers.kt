/*
 * Declares a set of coroutine dispatchers that callers get from one injectable object.
 */
package io.oblatec.internal.ui

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatchers {
    val io: CoroutineDispatcher

    val main: CoroutineDispatcher

    val mainImmediate: CoroutineDispatcher

    val default: CoroutineDispatcher

    val unconfined: CoroutineDispatcher
}
