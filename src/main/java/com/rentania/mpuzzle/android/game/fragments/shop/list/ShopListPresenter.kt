/*
 * Presenter contract for the main shop list. It combines the shared list callbacks with the
 * BraneDor offer presenter and adds a data subscription sized by items per row, plus text search.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import app.branedor.view.BraneDorPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import offers2.OfferType

interface ShopListPresenter : ShopListContract<ShopListView>, BraneDorPresenter<ShopListView>  {
    fun listenData(itemsInRow: Int)

    fun onSearch(query:String)

    override fun onClickListItem(model: ShopItem)
    override fun onDownloadClick(model: ShopItem)
    override fun onClickSubscribeItem(model: ShopItem)
    override fun onBraneDorNewClicked(offerType: OfferType)
}
