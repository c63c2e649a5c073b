/*
 * View contract for showing a coin shortage notice or a coin purchase screen.
 */
package com.rentania.mpuzzle.android

interface NotEnoughCoinsView {
    fun showNotEnoughCoins()
    fun showBuyCoins()
}
