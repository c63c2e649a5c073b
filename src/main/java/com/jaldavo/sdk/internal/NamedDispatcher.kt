/*
 * Wraps a coroutine dispatcher so that it prints as the given name, while dispatch, yield and
 * dispatch-needed checks go to the wrapped dispatcher. Delays come from the wrapped dispatcher
 * when it is a DelayScheduler, else from DefaultDelay.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * CoroutineDispatcher that has a [name].
 */
internal class NamedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val name: String
) : CoroutineDispatcher(), DelayScheduler by (dispatcher as? DelayScheduler ?: DefaultDelay) {
    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatcher.dispatchYield(context, block)

    override fun toString(): String = name
}
