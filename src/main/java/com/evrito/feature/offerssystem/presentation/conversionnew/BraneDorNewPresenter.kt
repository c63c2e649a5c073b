/*
 * Presenter contract for the conversion rewards screen. It attaches and detaches a BraneDorNewView
 * and handles close-button, item-click and reward-popup-closed events.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import com.rentania.mpuzzle.android.game.fragments.MvpView
import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardType

interface BraneDorNewPresenter : MvpView<BraneDorNewView> {
    override fun attachView(view: BraneDorNewView)

    override fun detachView()

    fun onCloseBtnClicked()

    fun onItemClicked(conversionReward: ConversionReward)

    fun onRewardPopupClosed(type: ConversionRewardType)
}
