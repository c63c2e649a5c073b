/*
 * Chooses the dialog's content and button behaviour from the popup type in ReferralPopupData.
 * setReferralData must run before attachView, since attaching renders at once and popupData is
 * lateinit. Background work runs in the scope given to BasePresenter, and each view call is a safe
 * call, so it is skipped while no view is attached.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.mpuzzle.android.referral.ReferralPopupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReferralPopupPresenterImpl(
  coroutineScope: CoroutineScope,
  private val router: ReferralRouter,
  private val manager: ReferralManager
) : BasePresenter<ReferralPopupView>(coroutineScope), ReferralPopupPresenter {
  private lateinit var popupData: ReferralPopupData

  /**
   * Invitation also tells the manager in the background to update its auto-show level; a reward
   * popup without rewards info shows 0 coins.
   */
  private fun showUi() = when (popupData.referralPopupType) {
    ReferralPopupType.INVITATION -> {
      view?.showInvitationUI()
      coroutineScope.launch {
        manager.updateAutoShowInviteFriendsPopupLevel()
      }
    }

    ReferralPopupType.REWARD -> view?.showRewardUI(popupData.referralRewardsInfo?.rewardCoins ?: 0)
  }

  override fun setReferralData(data: ReferralPopupData) {
    this.popupData = data
  }

  override fun onConfirmBtnClicked() {
    when (popupData.referralPopupType) {
      ReferralPopupType.INVITATION -> {
        view?.shareReferralText(manager.referralLink, manager.referralRewardCoins())
        // For invitation popups fromLocation must be set, or this throws.
        manager.onReferralLinkShare(popupData.fromLocation!!)
      }

      ReferralPopupType.REWARD -> {
        // Disabling the buttons stops another tap from starting a second request. Missing rewards
        // info just closes the popup. Success closes it. Failure shows the no-internet popup and
        // re-enables the buttons so the player can retry.
        view?.setUIInteractionsAvailable(false)
        coroutineScope.launch {
          val referralRewardsInfo = popupData.referralRewardsInfo ?: run {
            view?.closePopup()
            return@launch
          }
          val result = manager.sendAppliedRewardIds(referralRewardsInfo.confirmedRewardIds)
          if (result.isSuccess) {
            view?.closePopup()
          } else {
            router.showNoInternet()
            view?.setUIInteractionsAvailable(true)
          }
        }
      }
    }
  }

  override fun onCloseClicked() {
    view?.closePopup()
  }

  /**
   * Rendering happens on every attach, so a re-attached view is redrawn and, for invitations,
   * another level update is launched.
   */
  override fun attachView(view: ReferralPopupView) {
    super.attachView(view)
    showUi()
  }
}
