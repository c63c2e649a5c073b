/*
 * Lists the five boost kinds a player can hold and spend.
 */
package com.rentania.mpuzzle.android.boosts

enum class BoostType {
    MAGNET,
    FIREWORKS,
    EDGES,
    GHOST,
    PREVIEW
}
