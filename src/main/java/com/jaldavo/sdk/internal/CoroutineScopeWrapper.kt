package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * This allows use { }. Closing the wrapper hands coroutineContext to cancelContext.
 */
internal class CoroutineScopeWrapper(override val coroutineContext: CoroutineContext) :
    CoroutineScope2, AutoCloseable {

    override fun close() {
        cancelContext(coroutineContext)
    }
}
