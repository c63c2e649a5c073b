/*
 * Coroutine context element that carries a name; its companion Key lets code read it back as
 * context[CoroutineName].
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public data class CoroutineName(
    public val name: String
) : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    /**
     * Prints "CoroutineName(name)" rather than the data-class default form, which would include
     * "name=".
     */
    override fun toString(): String = "CoroutineName($name)"
}
