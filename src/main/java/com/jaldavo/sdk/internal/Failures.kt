/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; the Nothing
 * return type lets callers use either call as an expression.
 */
package com.jaldavo.sdk.internal

internal object Failures {
  @JvmStatic
  public fun failArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
  }

  @JvmStatic
  public fun failState(message: String): Nothing {
    throw IllegalStateException(message)
  }
}
