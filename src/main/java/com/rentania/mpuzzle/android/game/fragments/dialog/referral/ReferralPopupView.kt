/*
 * Callbacks the presenter uses to render each referral screen, share, close and lock input.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

interface ReferralPopupView {
  fun showInvitationUI()
  fun showRewardUI(totalRewardsCoins: Int)
  fun shareReferralText(
    referralLink: String,
    referralRewardCoins: Int
  )

  fun closePopup()
  fun setUIInteractionsAvailable(isInteractionsAvailable: Boolean)
}
