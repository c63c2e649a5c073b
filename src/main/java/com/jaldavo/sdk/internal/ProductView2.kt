package com.jaldavo.sdk.internal

interface ProductView2 : ViewCallbacks3<DialogCallback> {
    fun onClosed()
    fun showContinueState(isContinued: Boolean)
}
