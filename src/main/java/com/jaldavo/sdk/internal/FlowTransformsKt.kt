/*
 * Adds two wrapping operators for DataFlow: one drops null values and forwards the rest, the other
 * runs a suspend block on each value before forwarding it. Upstream is collected only when the
 * wrapper is collected.
 */
package com.jaldavo.sdk.internal

internal fun <T : Any> DataFlow<T?>.asNonNullFlow(): DataFlow<T> = object : DataFlow<T> {
  override suspend fun collect(collector: ValueEmitter<T>) {
    this@asNonNullFlow.collect(object : ValueEmitter<T?> {
      override suspend fun emit(value: T?) {
        if (value != null) {
          collector.emit(value)
        }
      }
    })
  }
}

internal fun <T> DataFlow<T>.onEachFlow(block: suspend (T) -> Unit): DataFlow<T> = object : DataFlow<T> {
  override suspend fun collect(collector: ValueEmitter<T>) {
    this@onEachFlow.collect(object : ValueEmitter<T> {
      override suspend fun emit(value: T) {
        block(value)
        collector.emit(value)
      }
    })
  }
}
