/*
 * Puzzle source kinds; AccountSinglePuzzle maps source codes 0 to 4 onto them.
 */
package com.rentania.mpuzzle.android.showcase

enum class SinglePuzzleSource {
    DEFAULT, ROULETTE, SHARED, SHARED_HIDDEN, ANNIVERSARY_15
}
