package com.jaldavo.sdk.internal

import java.util.concurrent.Future

/** a [Releasable] which will cancel [future] when [release] is called. */
internal class FutureDisposableHandle(private val future: Future<*>) : Releasable {
    override fun release() {
        // Passing false lets a task that is already running finish, and only stops one that has
        // not started.
        future.cancel(false)
    }

    override fun toString() = "DisposableFutureHandle[$future]"
}
