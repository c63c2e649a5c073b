/*
 * Kinds of reward a puzzle grants: pieces or tickets.
 */
package com.jaldavo.sdk.internal

enum class PuzzleRewardType {
  PIECES,
  TICKETS,
}
