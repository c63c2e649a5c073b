/*
 * Callbacks for closing the dialog and unlocking an extra with coins.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

interface BelviBexListener {
    fun onBelviBexClosed()
    fun onBelviBexUnlockExtraForCoins(coins: Int)
}
