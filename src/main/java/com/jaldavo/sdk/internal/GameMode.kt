package com.jaldavo.sdk.internal

/**
 * Ordinals follow declaration order, so JIGSAW is 0 and CIRCLE is 1.
 * DEFAULT and ADVENT, the stub types of the daily cards, come after them.
 */
enum class GameMode {
    JIGSAW, CIRCLE,
    DEFAULT,
    ADVENT
}
