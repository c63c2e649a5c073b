/*
 * Names ten puzzle attributes, from BOOST to IS_FIRST_SOLVE, as enum constants.
 */
package com.jaldavo.sdk.internal

enum class PuzzleProperty {
    BOOST, TYPE, DIFFICULTY, ROTATE, CUTOUT, FEED, COINS, PACK, SUBSCRIPTION_TYPE, IS_FIRST_SOLVE
}
