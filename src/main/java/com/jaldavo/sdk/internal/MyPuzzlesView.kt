package com.jaldavo.sdk.internal

interface MyPuzzlesView : BaseView<ProductView> {
    fun refresh()
}
