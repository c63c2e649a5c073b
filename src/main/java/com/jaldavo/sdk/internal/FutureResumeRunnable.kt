/*
 * Resumes a coroutine continuation from a ListenableFuture: cancellation cancels the continuation,
 * a value resumes it, and an ExecutionException resumes it with the unwrapped cause as a failure.
 */
package com.jaldavo.sdk.internal

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.ExecutionException
import com.google.common.util.concurrent.Futures

private class FutureResumeRunnable<T>(
    private val future: ListenableFuture<T>, continuation: ActiveContinuation<T>
) : Runnable {

    private val continuation: ActiveContinuation<T> = continuation

    override fun run() {
          if (future.isCancelled) {
              continuation.cancel()
              return
          } else {
              try {
                  // Blocks, ignoring interrupts, if the future is not yet done.
                  continuation.resumeWith(OperationResult.constructorImpl(Futures.getUninterruptibly(future)))
              } catch (e: ExecutionException) {
                  continuation.resumeWith(OperationResult.constructorImpl(ResultKt2.createFailure(e.unwrapCause())))
              }
          }
    }
}
