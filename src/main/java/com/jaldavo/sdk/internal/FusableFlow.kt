/*
 * A data flow that can be fused into another with a given coroutine context, buffer capacity and
 * overflow policy.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface FusableFlow<T> : DataFlow<T> {
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: RJ = RJ.SUSPEND,
    ): DataFlow<T>
}
