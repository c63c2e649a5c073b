/*
 * Coroutine context element that carries a scale factor and is found in a context through its
 * companion Key.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

interface ScaleElement : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ScaleElement>

    val scale: Float

    override val key: CoroutineContext.Key<*>
        get() = Key
}
