/*
 * Wraps a sequence so only the first iterator() call receives it; the atomic swap to null makes
 * every later call throw, even across threads.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicReference

class OneShotSequence<T>(sequence: Sequence<T>) : Sequence<T> {
  private val sequenceRef = AtomicReference(sequence)
  override fun iterator(): Iterator<T> {
    return sequenceRef.getAndSet(null)?.iterator()
      ?: throw IllegalStateException(
        "This sequence can be consumed only once.")
  }
}
