package com.jaldavo.sdk.internal

interface ProductView2 : BaseView<DialogCallback> {
    fun onClosed()
    fun showContinueState(isContinued: Boolean)
}
