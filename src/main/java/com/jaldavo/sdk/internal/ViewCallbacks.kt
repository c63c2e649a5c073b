/*
 * Presenter view for ScreenPresenter declaring ten argument-free lifecycle callbacks, such as
 * show, close, retry and refresh.
 */
package com.jaldavo.sdk.internal

interface ViewCallbacks : PresenterView<ScreenPresenter> {
    fun onShow()
    fun onOpen()
    fun onClose()
    fun onCancel()
    fun onBind()
    fun onUpdate()
    fun onRetry()
    fun onHide()
    fun onReset()

    fun onRefresh()
}
