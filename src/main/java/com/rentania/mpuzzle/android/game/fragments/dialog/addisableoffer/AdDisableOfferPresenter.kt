/*
 * Actions the dialog forwards to its presenter; init gets true only on first creation, which
 * controls the opening analytics.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AdDisableOfferPresenter : MvpView<AdDisableOfferView> {
    fun init(firstLoad: Boolean)
    fun onClickBtnBuy()
    fun onClickBtnMore()
    fun dismissPopup()
    fun sendDialogCloseEvent()
}
