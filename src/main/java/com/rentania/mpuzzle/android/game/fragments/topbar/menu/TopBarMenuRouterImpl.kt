/*
 * Carries out menu navigation through AppNavigator. After opening a screen, each move closes the
 * menu fragment with close()'s default animation. close alone just forwards the flag to the
 * fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.referral.ReferralLocation

class TopBarMenuRouterImpl(
    private val topBarMenuFragment: TopBarMenuFragment,
    private val navigation: AppNavigator
) : TopBarMenuRouter {

    override fun close(withAnim: Boolean) {
        topBarMenuFragment.close(withAnim)
    }

    override fun moveAbout() {
        navigation.moveAbout()
        close()
    }

    override fun moveAccount() {
        navigation.showStatistic()
        close()
    }

    override fun moveQa() {
        navigation.showQa()
        close()
    }

    /**
     * When BuildFlavor.isAmazon() is false, the FAQ is shown with the fragment's activity and the
     * given metadata. Otherwise the plain support screen opens and the metadata is dropped.
     */
    override fun moveSupport(customMetadata: Map<String, Any?>) {
        if(!BuildFlavor.isAmazon()) navigation.showFAQ(topBarMenuFragment.requireActivity(), customMetadata)
        else navigation.moveSupport()
        close()
    }

    override fun moveNoAdsPopup() {
        navigation.showNoAdsPackDialog()
        close()
    }

    override fun moveFriendsInvitation() {
        // The invitation is hosted by the parent fragment manager rather than by this menu
        // fragment's own. The SettingsMenu location tags where it was opened from.
        navigation.showFriendsInvitation(ReferralLocation.SettingsMenu, topBarMenuFragment.parentFragmentManager)
        close()
    }

}
