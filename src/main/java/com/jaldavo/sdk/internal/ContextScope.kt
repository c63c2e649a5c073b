package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A scope which delegates to the given [coroutineContext].
 */
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    /**
     * toString shows the wrapped context, which helps when logging or debugging scopes.
     */
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
