/*
 * Lets one suspending waiter meet one result producer, using lock-free compare-and-set on a
 * volatile state field. The state is null when empty, the parked Continuation after await
 * suspends, or a stored value or Throwable when the result arrives first. await either parks the
 * caller or takes the stored result and resets the slot to null, so the object can be reused for
 * the next round. While a waiter is parked, a JobCancellationRelation watches the waiter's Job and
 * resumes it with the cancellation cause; resumeValue and resumeWithException release that watch
 * after resuming.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

internal class CancellableReusableContinuation<T : Any> : Continuation<T> {
    /**
     * Holds the current JobCancellationRelation or null; it is changed only through
     * jobCancellationHandlerUpdater.
     */
    @Volatile
    private var jobCancellationHandler: Any? = null

    @Volatile
    private var state: Any? = null

    /**
     * Reports the parked waiter's context while one is waiting, otherwise an empty context.
     */
    override val context: CoroutineContext
        get() {
            val obj = state
            return if (obj is Continuation<*>) {
                obj.context
            } else {
                EmptyCoroutineContext
            }
        }

    /**
     * Returns the stored value, throws a stored Throwable, or parks actual and returns the
     * suspension marker; each branch changes state by CAS and loops again if another thread
     * changed it first.
     */
    fun await(actual: Continuation<T>): Any {
        while (true) {
            when (val previousState = state) {
                null -> {
                    if (stateUpdater.compareAndSet(this, null, actual)) {
                        // The handler is bound only after actual is published, so a cancellation
                        // arriving then finds the waiter in state.
                        updateCancellationHandler(actual.context)
                        return CoroutineIntrinsics.coroutineSuspended()
                    }
                }
                else -> {
                    if (stateUpdater.compareAndSet(this, previousState, null)) {
                        if (previousState is Throwable) {
                            throw previousState
                        } else {
                            return previousState
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the result straight to a parked waiter, or stores it (the exception itself on failure)
     * for the next await; a result arriving while one is already stored is dropped, so the first
     * one wins.
     */
    override fun resumeWith(result: Any) {
        while (true) {
            when (val currentState = state) {
                null -> {
                    val attemptedState = Result3.exceptionOrNull(result) ?: run {
                        ResultSupport.throwOnFailure(result)
                        result
                    }

                    if (stateUpdater.compareAndSet(this, currentState, attemptedState)) {
                        return
                    }
                }
                is Continuation<*> -> {
                    if (stateUpdater.compareAndSet(this, currentState, null)) {
                        currentState.resumeWith(result)
                        return
                    }
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * The job watch is released after resuming, since the resumed waiter no longer needs to be
     * cancelled.
     */
    fun resumeValue(value: T) {
        resumeWith(Result3.create(value))
        (jobCancellationHandlerUpdater.getAndSet(this, null) as JobCancellationRelation?)?.dispose()
    }

    fun resumeWithException(cause: Throwable) {
        resumeWith(Result3.create(ResultSupport.createFailure(cause)))
        (jobCancellationHandlerUpdater.getAndSet(this, null) as JobCancellationRelation?)?.dispose()
    }

    // Clears the cancellation handler if and only if it equals to [expectedHandler]
    private fun clearCancellationHandler(expectedHandler: JobCancellationRelation) {
        jobCancellationHandlerUpdater.compareAndSet(this, expectedHandler, null)
    }

    // Binds the cancellation handler to the job of [context], replacing a handler of another job
    private fun updateCancellationHandler(context: CoroutineContext) {
        val job = context[Job.Key]
        val oldHandler = jobCancellationHandler as JobCancellationRelation?

        if (oldHandler?.job === job) return
        if (job == null) {
            (jobCancellationHandlerUpdater.getAndSet(this, null) as JobCancellationRelation?)?.dispose()
        } else {
            // The new registration is made before the CAS loop; if another thread installed one
            // for the same job meanwhile, the new one is released instead.
            val newHandler = JobCancellationRelation(job)
            var handler: JobCancellationRelation?
            do {
                handler = jobCancellationHandler as JobCancellationRelation?
                if (handler != null && handler.job === job) {
                    newHandler.dispose()
                    return
                }
            } while (!jobCancellationHandlerUpdater.compareAndSet(this, handler, newHandler))
            // The replaced handler belongs to another job; dispose it to avoid leaks.
            handler?.dispose()
        }

    }

    /**
     * Invoked from the job cancellation handler: resumes the waiting continuation with [exception]
     * if it belongs to [job].
     */
    private fun resumeWithCancellation(job: Job, exception: Throwable) {
        while (true) {
            when (val current = state) {
                is Continuation<*> -> {
                    // The waiting continuation belongs to a different job
                    if (current.context[Job.Key] !== job) return

                    if (stateUpdater.compareAndSet(this, current, null)) {
                        current.resumeWith(Result3.create(ResultSupport.createFailure(exception)))
                        return
                    }
                }
                else -> {
                    return
                }
            }
        }
    }

    /**
     * Registers itself on job so that cancellation detaches it from this continuation and fails
     * the parked waiter.
     */
    private inner class JobCancellationRelation(val job: Job) : (Throwable?) -> Unit {
        private var handle: Releasable? = null

        init {
            val handle2 = this.job.invokeOnCompletion(onCancelling = true, handler = this)
            // The handle is kept only if the job is still active, so dispose releases nothing
            // otherwise.
            if (job.isActive()) {
                handle = handle2
            }
        }

        /**
         * The handle is nulled before release, so a second call on the same thread does nothing.
         */
        fun dispose() {
            handle?.let {
                handle = null
                it.release()
            }
        }

        override fun invoke(cause: Throwable?) = onJobCancelled(cause)

        fun onJobCancelled(cause: Throwable?) {
            // Clears itself only if it is still the installed handler, leaving a newer handler for
            // another job in place.
            clearCancellationHandler(this)
            this.dispose()

            val cancellationCause = cause
            // Only a non-null cause resumes the waiter; a null cause leaves it parked.
            if (cancellationCause != null) {
                resumeWithCancellation(job, cancellationCause)
            }
        }
    }

    companion object {
        /**
         * The name strings must match the declared volatile fields exactly, since the updaters
         * find them by reflection.
         */
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            CancellableReusableContinuation::class.java,
            Any::class.java,
            "state"
        )

        private val jobCancellationHandlerUpdater = AtomicReferenceFieldUpdater.newUpdater(
            CancellableReusableContinuation::class.java,
            Any::class.java,
            "jobCancellationHandler"
        )
    }
}
