/*
 * Coroutine job whose w0 passes every exception it receives to handleCoroutineException with this
 * job's context, then returns true.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

internal open class ExceptionHandlingJob(
    parentContext: CoroutineContext,
    active: Boolean
) : z0<Unit>(parentContext, true, active) {

    override fun w0(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
