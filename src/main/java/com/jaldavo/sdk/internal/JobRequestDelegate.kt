/*
 * Inline wrapper exposing a job handle as a request delegate.
 */
package com.jaldavo.sdk.internal

@KeepAnnotation
@JvmInline
value class JobRequestDelegate(private val job: JobHandle) : RequestDelegate {
    override fun toString(): String = "BaseRequestDelegate(job=$job)"
}
