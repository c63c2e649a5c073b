/*
 * Holds a symbol and prints it in angle brackets, such as <abc>.
 */
package com.jaldavo.sdk.internal

internal class SymbolTag internal constructor(
  @JvmField val symbol: String
) {

  override fun toString(): String {
    return "<$symbol>"
  }
}
