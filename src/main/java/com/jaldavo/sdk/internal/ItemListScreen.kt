package com.jaldavo.sdk.internal

import presenter.SellAllIngredientsView

internal interface ItemListScreen : BaseView<SellAllIngredientsView> {
    fun onLoading()
    fun onRefresh()
}
