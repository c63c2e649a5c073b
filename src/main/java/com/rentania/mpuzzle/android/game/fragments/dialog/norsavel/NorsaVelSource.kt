/*
 * Enum with exactly two values, CHEST and CARDS, and no other data.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

enum class NorsaVelSource{
    CHEST,
    CARDS
}
