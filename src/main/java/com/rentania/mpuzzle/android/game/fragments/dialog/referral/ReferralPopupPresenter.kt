/*
 * Presenter contract the fragment calls with its popup data and its two button clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.referral.ReferralPopupData

interface ReferralPopupPresenter : MvpView<ReferralPopupView> {
  fun setReferralData(data: ReferralPopupData)
  fun onConfirmBtnClicked()
  fun onCloseClicked()

}
