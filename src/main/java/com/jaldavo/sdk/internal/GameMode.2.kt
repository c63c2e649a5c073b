package com.jaldavo.sdk.internal

/**
 * Declaration order fixes the ordinals: DEFAULT is 0 and ADVENT is 1.
 */
enum class GameMode {
    DEFAULT,
    ADVENT
}
