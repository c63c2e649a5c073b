/*
 * Three-valued state, on, off or indeterminate, visible only within its module.
 */
package com.jaldavo.sdk.internal

internal enum class TriState {
  On,
  Off,
  Indeterminate
}
