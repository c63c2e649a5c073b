package com.jaldavo.sdk.internal

internal interface ItemListScreen : ViewCallbacks3<SellAllIngredientsView> {
    fun onLoading()
    fun onRefresh()
}
