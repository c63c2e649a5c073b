/*
 * Coroutine dispatcher that runs blocks through a Handler on the main looper. Its immediate
 * variant runs a block inline when already on that looper and posts it otherwise.
 */
package io.oblatec.internal.ui

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

internal class MainDispatcher(
    private val invokeImmediately: Boolean,

    private val handler: Handler = Handler(Looper.getMainLooper())
) : MainCoroutineDispatcher() {

    override val immediate: MainDispatcher by lazy { if (invokeImmediately) this else MainDispatcher(true, handler) }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isDispatchNeeded(context)) {
            if (!handler.post(block)) {
                handler.postAtFrontOfQueue(block)
            }
        } else {
            block.run()
        }
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Non-immediate instances always dispatch; immediate ones dispatch only when called off
        // the handler's looper.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }
}
