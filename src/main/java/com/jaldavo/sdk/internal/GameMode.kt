package com.jaldavo.sdk.internal

/**
 * Ordinals follow declaration order, so JIGSAW is 0 and CIRCLE is 1.
 */
internal enum class GameMode {
    JIGSAW, CIRCLE
}
