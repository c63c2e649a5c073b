/*
 * Lists the user actions the send dialog reports, beside the attach and detach calls inherited
 * from MvpView.
 */
package com.evrito.feature.velvodor.presentation.send

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface VelvoDorSendPresenter : MvpView<VelvoDorSendView> {
    fun onConfirmBtnClicked()
    fun onCloseClicked()
    fun onBuyPackCoinsClicked()
}
