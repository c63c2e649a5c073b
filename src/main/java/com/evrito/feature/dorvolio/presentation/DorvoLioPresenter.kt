/*
 * Callbacks the dialog forwards from its cards, background and ad listener.
 */
package com.evrito.feature.dorvolio.presentation

import boosts.BoostItem

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DorvoLioPresenter: MvpView<DorvoLioView> {
    fun onBuyClick(item: BoostItem)
    fun onCloseClick()
    fun onBgClick()
    fun onAdShown(networkName: String?)
}
