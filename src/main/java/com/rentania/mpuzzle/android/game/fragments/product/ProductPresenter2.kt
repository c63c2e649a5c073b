/*
 * Presenter contract for the product screen: attaches a ProductView and receives its get,
 * favorites, restore, download and per-puzzle clicks, the latter typed by ProductGetType.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import app.puzzleshop.PuzzleItem
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ProductPresenter2 : MvpView<ProductView> {

    override fun attachView(view: ProductView)
    override fun detachView()
    fun onGetItClick()
    fun onPuzzleClick(productGetType: ProductGetType, item: PuzzleItem)
    fun onFavoritesClick()
    fun onGetVipOnly()
    fun onGetCharityVipOnly()
    fun onRestore()
    fun onDownload()

}
