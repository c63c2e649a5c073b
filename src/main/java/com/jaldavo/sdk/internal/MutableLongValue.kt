/*
 * Exposes a long store as a Compose MutableState: reads of value call readLong, and writes go
 * through setLongValue to storeLongValue.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

interface MutableLongValue : LongSource, MutableState<Long> {

  fun setLongValue(newValue: Long) {
    storeLongValue(longValue = newValue)
  }

  override fun setValue(value: Long) {
    setLongValue(newValue = value)
  }

  override val value: Long
    get() = readLong()

  fun storeLongValue(longValue: Long)

  override fun readLong(): Long
}
