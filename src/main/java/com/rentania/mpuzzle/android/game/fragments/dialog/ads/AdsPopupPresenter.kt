/*
 * Declares the calls the ads popup view makes into its presenter: opening the popup's target and
 * reporting that the dialog closed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AdsPopupPresenter : MvpView<AdsPopupView> {

    fun navigateFromPopup(adsPopupModel: AdsPopupModel)

    fun sendDialogClosedEvent(isContinued: Boolean)
}
