package com.jaldavo.sdk.internal

internal interface ScreenView : BaseView<ScreenModel> {
    fun showLoading()

    fun hideLoading()

    fun showError()
}
