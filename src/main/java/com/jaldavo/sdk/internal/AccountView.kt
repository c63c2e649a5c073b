package com.jaldavo.sdk.internal

/**
 * Adds account-specific display calls to BaseView, typed to ViewState.
 */
interface AccountView : BaseView<ViewState> {
    fun showLoading()

    fun hideLoading()

    fun showEmail(email: String)

    fun showMessage(text: String)

    fun setChecked(checked: Boolean)
}
