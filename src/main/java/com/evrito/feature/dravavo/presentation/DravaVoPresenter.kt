/*
 * Presenter contract for the reward dialog: shop and close handlers.
 */
package com.evrito.feature.dravavo.presentation

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DravaVoPresenter : MvpView<DravaVoView> {
    fun onClickBtnShop()
    fun onClickClose()
}
