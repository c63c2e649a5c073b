/*
 * Provides a base engine whose coroutine context is built on first use from a job, the overridable
 * dispatcher and a name derived from engineName. close completes that job when it is a
 * CompletableJob.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

public abstract class AbstractHttpEngine(private val engineName: String) : HttpEngine {

    @Volatile
    private var closed = 0

    private val ioDispatcher = defaultEngine()
    open val dispatcher: CoroutineDispatcher get() = ioDispatcher

    override val coroutineContext: CoroutineContext by lazy {
        createJob()
            .plus(dispatcher)
            .plus(
            CoroutineName("$engineName-context")
        )
    }

    override fun close() {
        // The field updater flips closed from 0 to 1 atomically, so only the first call completes
        // the job. Later or concurrent calls do nothing.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            (coroutineContext[Job.Key] as? CompletableJob)?.complete()
        }
    }

    private companion object {
        private val closedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            AbstractHttpEngine::class.java,
            "closed"
        )
    }
}
