package com.jaldavo.sdk.internal

import presenter.SellAllIngredientsView

internal interface ItemListScreen : ViewCallbacks3<SellAllIngredientsView> {
    fun onLoading()
    fun onRefresh()
}
