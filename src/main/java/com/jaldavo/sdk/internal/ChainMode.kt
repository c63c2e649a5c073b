/*
 * Lists the two chain modes, JOIN and NEXT; their ordinals follow declaration order.
 */
package com.jaldavo.sdk.internal

@Suppress("EnumEntryName")
enum class ChainMode {
  JOIN,
  NEXT
}
