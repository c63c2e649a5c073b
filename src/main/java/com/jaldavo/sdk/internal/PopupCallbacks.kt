package com.jaldavo.sdk.internal

/**
 * This inherits attachView and detachView from BaseView, with PopupView as the view type.
 */
interface PopupCallbacks: BaseView<PopupView> {
    fun onSecondaryClick()

    fun onShow()

    fun onCancel()

    fun onPrimaryClick()
}
