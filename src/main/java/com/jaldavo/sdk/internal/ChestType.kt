/*
 * Declares three chest kinds, whose ordinals follow the order listed.
 */
package com.jaldavo.sdk.internal

enum class ChestType {
    BOX,
    SMALL_CHEST,
    BIG_CHEST
}
