/*
 * The constructor string isn't stored, so name returns the constant identifier.
 */
package com.jaldavo.sdk.internal

enum class ScreenName(name: String) {
  PUZZLE_SCREEN("PuzzleScreen"),
  MAIN_MENU("MainMenu"),
}
