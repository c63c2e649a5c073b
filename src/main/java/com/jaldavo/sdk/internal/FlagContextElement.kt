package com.jaldavo.sdk.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element carrying a mutable boolean flag.
 */
class FlagContextElement : AbstractCoroutineContextElement(Key) {

    /**
     * The companion is the key, so lookup is context[FlagContextElement].
     */
    companion object Key : CoroutineContext.Key<FlagContextElement>

    @JvmField
    var enabled: Boolean = false
}
