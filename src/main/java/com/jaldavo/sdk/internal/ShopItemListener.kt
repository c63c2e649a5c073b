package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel
import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Shop screen contract; T is the model type passed to MvpView.
 */
interface ShopItemListener<T : ShopModelBase> : MvpView<T> {

    fun onDataLoaded(firstStart: Boolean)
    fun onItemClick(model: ShopModel)
    fun onSendClick(model: ShopModel)
    fun onDownloadClick(model: ShopModel)
}
