/*
 * Passes each gift-dialog route straight to the matching AppNavigator call, with no added logic.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class CalriLorRouterImpl(
  private val navigationListener: AppNavigator,
) : CalriLorRouter {

  override fun moveRandomBox() {
    navigationListener.moveRandomBox()
  }

  override fun showNoInternet() {
    navigationListener.showNoInternetPopup()
  }
}
