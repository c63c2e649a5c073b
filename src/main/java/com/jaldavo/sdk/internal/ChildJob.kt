/*
 * Job type whose handleChildCancellation override returns false for every child cancellation
 * cause.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

private class ChildJob(parent: Job?) : TY1(parent = parent) {
    override fun handleChildCancellation(cause: Throwable): Boolean = false
}
