package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Adds account-specific display calls to MvpView, typed to ViewState.
 */
interface AccountView : MvpView<ViewState> {
    fun showLoading()

    fun hideLoading()

    fun showEmail(email: String)

    fun showMessage(text: String)

    fun setChecked(checked: Boolean)
}
