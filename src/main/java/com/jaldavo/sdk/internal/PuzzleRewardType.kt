package com.jaldavo.sdk.internal

/**
 * Declaration order sets the ordinals, so reordering changes any ordinal-based comparison.
 */
internal enum class PuzzleRewardType {
  PIECES,
  TICKETS,
}
