/*
 * A shared do-nothing handle: it reports no parent, release does nothing, and onCancel always
 * returns false.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

/**
 * Non-disposable handle to parent job.
 */
internal object NonDisposableHandle : Releasable, ChildHandle {
    override val parent: Job? get() = null
    override fun release() {}
    override fun onCancel(cause: Throwable) = false
    override fun toString(): String = "NonDisposableHandle"
}
