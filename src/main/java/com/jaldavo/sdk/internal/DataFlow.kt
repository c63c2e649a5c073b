package com.jaldavo.sdk.internal

/**
 * Represents an asynchronous data stream that can be consumed in a non-blocking fashion.
 */
interface DataFlow<out T> {
  /**
   * Collects the values of this stream into [collector].
   */
  suspend fun collect(collector: ValueEmitter<@UnsafeVariance T>)
}
