/*
 * Coroutine context element that is its own key, so context[NoOpCoroutineElement] finds it; it
 * carries no data.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

internal object NoOpCoroutineElement: CoroutineContext.Element, CoroutineContext.Key<NoOpCoroutineElement> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
