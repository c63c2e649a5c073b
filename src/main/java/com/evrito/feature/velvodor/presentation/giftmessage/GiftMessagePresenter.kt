/*
 * Contract for the gift dialog's presenter: MvpView plus the Get handler.
 */
package com.evrito.feature.velvodor.presentation.giftmessage

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GiftMessagePresenter : MvpView<GiftMessageView> {
    fun onGetClick()
}
