package com.jaldavo.sdk.internal

import presenter.SellAllIngredientsView

interface ItemListScreen : BaseView<SellAllIngredientsView> {
    fun onLoading()
    fun onRefresh()
}
