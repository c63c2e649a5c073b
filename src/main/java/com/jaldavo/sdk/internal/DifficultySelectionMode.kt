/*
 * Lists the three modes in which difficulty selection can run.
 */
package com.jaldavo.sdk.internal

enum class DifficultySelectionMode {
    START_GAME,
    PUZZLE_SELECTOR_TUTORIAL,
    CALLBACK
}
