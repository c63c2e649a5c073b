/*
 * Helpers that create a continuation with an optional parent job and resume it from a Result. The
 * Boolean returned is whatever tryResume or tryResumeWithException reports.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

fun <T> createCancellable(parent: Job? = null): ResumableContinuation<T> {
    return ResumableContinuationImpl<T>(parent)
}

fun <T> ResumableContinuation<T>.resumeWithResult(result: Result<T>): Boolean {
    val exception = result.exceptionOrNull()
    return if (exception == null) tryResume(result.getOrThrow()) else tryResumeWithException(exception)
}
