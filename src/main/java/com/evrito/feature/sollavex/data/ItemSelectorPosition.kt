/*
 * Enum with two values for where an item selector sits on screen: bottom or top.
 */
package com.evrito.feature.sollavex.data

enum class ItemSelectorPosition {
    BOTTOM,
    TOP
}
