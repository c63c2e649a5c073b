package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * Marker element of a coroutine context.
 */
private class ContextElement :  CoroutineContext.Element {
    /**
     * The companion object serves as the key, so context[ContextElement] finds at most one such
     * element.
     */
    companion object Key : CoroutineContext.Key<ContextElement>
    override val key: CoroutineContext.Key<ContextElement> get() = Key
}
