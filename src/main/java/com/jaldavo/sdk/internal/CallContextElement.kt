/*
 * A coroutine context element that carries another CoroutineContext, found through its companion
 * Key.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

public class CallContextElement(public val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    public companion object Key : CoroutineContext.Key<CallContextElement>
}
