/*
 * Presenter contract for a shop category screen, built on the shared shop list contract. It adds
 * category search, sharing, purchase restore and sending an item.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListBaseView
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListContract

interface CategoryPresenter : ShopListContract<ShopListBaseView> {
    fun moveCategorySearch(categoryId: Int, searchText: String)
    fun search(categoryId: Int , type: ShopCategoryType, searchText: String)

    /**
     * These are redeclared from ShopListContract with identical signatures, so one implementation
     * satisfies both.
     */
    override fun onClickListItem(model: ShopItem)
    override fun onDownloadClick(model: ShopItem)
    override fun onClickSubscribeItem(model: ShopItem)

    fun onShareClick()
    fun onRestorePurchasesClick()

    fun onSendClick(model: ShopItem)
}
