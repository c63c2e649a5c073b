/*
 * A coroutine context that forwards every operation to delegate, exposing cause.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

class ThrowableCoroutineContext(
    @JvmField val cause: Throwable,
    private val delegate: CoroutineContext
) : CoroutineContext by delegate
