package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * A scope which delegates to the given [coroutineContext].
 */
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope2 {
    /**
     * toString shows the wrapped context, which helps when logging or debugging scopes.
     */
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
