/*
 * Adds value and exception resume attempts to JobHandle, each returning a Boolean result.
 */
package com.jaldavo.sdk.internal

public  interface ResumableContinuation<T> : JobHandle<T> {
    public fun tryResume(value: T): Boolean
    public fun tryResumeWithException(exception: Throwable): Boolean
}
