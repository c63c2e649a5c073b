/*
 * Wraps a coroutine dispatcher and, on every call, forwards to either the secondary default from
 * DefaultConfigs or the given delegate, chosen by an int flag. The flag starts at 1, so work goes
 * to the secondary default until setDispatchFlag(false) switches later calls to the delegate.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

internal class DeferredDispatchCoroutineDispatcher(
    private val delegate: CoroutineDispatcher
) : CoroutineDispatcher() {

    // Accessed through the field updater, which looks it up by name
    @Volatile
    private var f: Int = 1

    /**
     * Reads the flag through the updater on each call, so a change applies to the next dispatch
     * without rebuilding the dispatcher; work already dispatched stays where it went.
     */
    private fun resolveDispatcher(): CoroutineDispatcher {
        return if (updater.get(this) == 1) {
            DefaultConfigs.getSecondaryDefault()
        } else {
            delegate
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        resolveDispatcher().dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        resolveDispatcher().isDispatchNeeded(context)

    @ExperimentalCoroutinesApi
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher =
        resolveDispatcher().limitedParallelism(parallelism, name)

    fun setDispatchFlag(flag: Boolean) {
        this.f = if (flag) 1 else 0
    }

    override fun toString(): String {
        return "DeferredDispatchCoroutineDispatcher(delegate=$delegate)"
    }

    @InternalCoroutinesApi
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        resolveDispatcher().dispatchYield(context, block)
    }

    companion object {
        /**
         * newUpdater finds the field by the name "f" when the class initializes and requires it to
         * be a volatile Int, so renaming or retyping that field fails at runtime.
         */
        private val updater = AtomicIntegerFieldUpdater
            .newUpdater(
                DeferredDispatchCoroutineDispatcher::class.java,
                "f"
            )
    }
}
