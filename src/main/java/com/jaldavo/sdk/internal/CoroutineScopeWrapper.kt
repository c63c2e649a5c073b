/*
 * Exposes a given coroutine context as a CoroutineScope whose close() hands that same context to
 * cancelContext.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class CoroutineScopeWrapper(override val coroutineContext: CoroutineContext) :
    CoroutineScope, AutoCloseable {

    override fun close() {
        cancelContext(coroutineContext)
    }
}
