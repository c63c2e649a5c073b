/*
 * Context key compared by its wrapped ThreadLocal, as a data class.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalValueElement<*>>
