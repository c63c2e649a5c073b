/*
 * MVP view for ScreenModel that adds loading and error states.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

internal interface ScreenView : MvpView<ScreenModel> {
    fun showLoading()

    fun hideLoading()

    fun showError()
}
