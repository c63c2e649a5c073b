package com.jaldavo.sdk.internal

/**
 * Reordering or renaming entries changes their ordinal and name.
 */
internal enum class ChestType {
    BOX,
    SMALL_CHEST,
    BIG_CHEST
}
