/*
 * Holds an upstream flow together with the buffer size, overflow policy and coroutine context used
 * to share it.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class FlowConfig3<out T>(
    @JvmField public val upstream: DataFlow<T>,
    @JvmField public val extraBufferCapacity: Int,
    @JvmField public val onBufferOverflow: BufferOverflow,
    @JvmField public val context: CoroutineContext
)
