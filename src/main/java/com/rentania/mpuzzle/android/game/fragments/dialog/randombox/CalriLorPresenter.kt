/*
 * Presenter contract for the gift dialog's button click and close event.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CalriLorPresenter : MvpView<CalriLorView> {
  fun onChooseGiftClick()
  fun onDialogClosedEvent(isContinued: Boolean)
}
