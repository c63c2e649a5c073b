/*
 * Implements MapParser by ignoring the given map and returning whatever value the wrapped state
 * holds at call time.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

internal data class DynamicValueHolder<T>(val state: MutableState<T>) : MapParser<T> {
  override fun parse(map: PersistentMap): T {
    return state.value
  }
}
