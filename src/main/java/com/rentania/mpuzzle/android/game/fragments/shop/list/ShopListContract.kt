/*
 * Base presenter contract for shop list screens: a restore hook that receives a first-start flag,
 * plus item click, download and subscribe callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

interface ShopListContract<T: ShopListBaseView> : MvpView<T> {

    fun onViewRestored(firstStart: Boolean)

    fun onClickListItem(model: ShopItem)

    fun onDownloadClick(model: ShopItem)

    fun onClickSubscribeItem(model: ShopItem)

}
