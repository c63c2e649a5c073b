/*
 * Presenter contract for the more-ingredients dialog: view attach and detach plus the shop and
 * solve-puzzle actions.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface MoreIngredientsPresenter : MvpView<MoreIngredientsView> {

    override fun attachView(view: MoreIngredientsView)
    fun onBuyInShopClick()
    fun onSolvePuzzleClick()
    override fun detachView()

}
