/*
 * Top-level Job and CoroutineContext extensions that each hand their receiver and arguments
 * unchanged to a single Releasable call. The CancellationException they take is
 * java.util.concurrent's, the type kotlinx.coroutines uses on the JVM.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// Static helpers that forward to the job functions in [Releasable].

public fun job(parent: Job? = null): Completable2 = Releasable.a(parent)

/**
 * message has no default, so a no-argument cancel() call never resolves to this overload.
 */
public fun Job.cancel(message: String, cause: Throwable? = null): Unit = Releasable.c(this, message, cause)

public fun CoroutineContext.cancel(cause: CancellationException? = null): Unit = Releasable.d(this, cause)

public suspend fun Job.join(): Unit = Releasable.g(this)

public fun Job.cancel(cause: CancellationException? = null): Unit = Releasable.h(this, cause)

public fun CoroutineContext.cancelChildren(cause: CancellationException? = null): Unit = Releasable.i(this, cause)

/**
 * The operator form lets callers write job + handle and get a DisposalHandle back.
 */
public operator fun Job.plus(disposable: DisposalHandle): DisposalHandle = Releasable.l(this, disposable)

public fun Job.ensureActive(): Unit = Releasable.m(this)

public fun CoroutineContext.ensureActive(): Unit = Releasable.n(this)

public fun newScope(context: CoroutineContext): Job = Releasable.o(context)

public fun Job.invokeOnEnd(
    autoCancel: Boolean = false,
    onEnd: JobHandleBase,
): DisposalHandle = Releasable.p(this, autoCancel, onEnd)

public val CoroutineContext.isActive: Boolean get() = Releasable.r(this)
