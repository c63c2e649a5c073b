/*
 * Routes the no-internet request to the app navigator's popup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class ReferralRouterImpl(
  private val navigationListener: AppNavigator
) : ReferralRouter {

  override fun showNoInternet() {
    navigationListener.showNoInternetPopup()
  }
}
