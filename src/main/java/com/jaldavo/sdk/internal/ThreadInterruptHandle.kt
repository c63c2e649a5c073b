package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.Job

/**
 * A handle to the thread that created it, which can be used to call [Thread.interrupt] on it.
 */
private class ThreadInterruptHandle : JobHandleBase() {

  private var handle: Releasable? = null
  /**
   * Captured at construction, so cancel interrupts the creating thread, not the caller's.
   */
  private val thread: Thread = Thread.currentThread()

  /**
   * The thread is only interrupted while it is in the [WORKING] state.
   */
  @Volatile
  private var _state: Int = WORKING

  fun attach(job: Job) {
    handle = job.childScope(false, this)
    // check if the thread was already interrupted
    while (true) {
      val state = _state
      when (state) {
        WORKING -> if (STATE_UPDATER.compareAndSet(this, state, WORKING))
          return
        INTERRUPTING, INTERRUPTED -> return
        else -> illegalState(state)
      }
    }
  }

  override val isCancellable: Boolean get() = true

  /**
   * Interrupts the thread unless it has already finished or been interrupted.
   * @param cause The cause.
   */
  override fun cancel(cause: Throwable?) {
    while (true) {
      val state = _state
      when (state) {
        // INTERRUPTING is set before the interrupt so dispose spins until the interrupt is
        // delivered. INTERRUPTED is set once it has been.
        WORKING -> if (STATE_UPDATER.compareAndSet(
            this,
            state,
            INTERRUPTING
          )
        ) {
          // interrupt and mark the thread as interrupted
          thread.interrupt()
          _state = INTERRUPTED
          return
        }
        FINISHED -> return
        INTERRUPTING -> return
        INTERRUPTED -> return
        else -> illegalState(state)
      }
    }
  }

  fun dispose() {
    while (true) { // lock-free loop on the state
      val state = _state
      when (state) {
        // Moving to FINISHED first makes a later cancel a no-op, and only then is the job
        // registration released.
        WORKING -> if (STATE_UPDATER.compareAndSet(this, state, FINISHED)) {
          handle?.release()
          return
        }
        // wait until the interrupt has been delivered
        INTERRUPTING -> continue
        INTERRUPTED -> {
          // clear the pending interrupt
          Thread.interrupted()
          return
        }
        else -> illegalState(state)
      }
    }
  }

  private fun illegalState(state: Int): Nothing {
    throw IllegalStateException("Illegal state " + state)
  }

  companion object {
    /**
     * States of this handle.
     */
    private const val WORKING = 0
    private const val FINISHED = 1
    private const val INTERRUPTING = 2
    private const val INTERRUPTED = 3

    /**
     * `ThreadInterruptHandle._state` updater for lock-free loop.
     */
    private val STATE_UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(
        ThreadInterruptHandle::class.java, "_state"
      )
  }
}
