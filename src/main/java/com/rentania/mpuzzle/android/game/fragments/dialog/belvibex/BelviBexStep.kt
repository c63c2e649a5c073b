package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

/**
 * Held in BelviBexState. Only INIT and OPENED exist.
 */
enum class BelviBexStep {
    INIT, OPENED
}
