/*
 * MVP view contract that adds loading and refresh callbacks to MvpView.
 */
package com.jaldavo.sdk.internal

import presenter.SellAllIngredientsView
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ItemListScreen : MvpView<SellAllIngredientsView> {
    fun onLoading()
    fun onRefresh()
}
