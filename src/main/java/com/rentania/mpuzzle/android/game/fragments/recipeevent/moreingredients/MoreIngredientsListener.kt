/*
 * Receives the dialog's shop and solve-puzzle choices; the hosting parent fragment implements it.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients

interface MoreIngredientsListener {

    fun onBuyInShopClick()

    fun onSolvePuzzleClick()

}
