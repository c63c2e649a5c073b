package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel

/**
 * Shop screen contract; T is the model type passed to BaseView.
 */
internal interface ShopItemListener<T : ShopModelBase> : BaseView<T> {

    fun onDataLoaded(firstStart: Boolean)
    fun onItemClick(model: ShopModel)
    fun onSendClick(model: ShopModel)
    fun onDownloadClick(model: ShopModel)
}
