/*
 * Handles the top bar menu's items by calling the matching NavigationListener route and then
 * closing the menu fragment. Settings opens inside the fragment's parent FragmentManager. Premium
 * depends on the device type.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.NavigationListener
import menu.MenuScreen

class TopBarMenuPresenter(
    private val topBarMenuFragment: TopBarMenuFragment,
    private val navigation: NavigationListener
) : TopBarMenuActions {

    override fun openAchievements() {
        navigation.openAchievements()
        // close() without arguments takes its withAnim default from TopBarMenuActions, since
        // overrides cannot declare defaults.
        close()
    }

    override fun openHome() {
        navigation.goHome()
        close()
    }

    override fun openLeaderboard() {
        navigation.openLeaderboard()
        close()
    }

    override fun openProfile() {
        navigation.openProfile()
        close()
    }

    override fun openPremium(customMetadata: Map<String, Any>) {
        // Phones open premium with the hosting activity and customMetadata. Tablets use the plain
        // route, and the metadata is not used.
        if (!DeviceUtils.isTablet()) {
            navigation.openPremiumWithMetadata(
                topBarMenuFragment.requireActivity(),
                customMetadata)
        } else {
            navigation.openPremium()
        }
        close()
    }

    override fun openSettings() {
        navigation.openScreen(MenuScreen.SettingsMenu, topBarMenuFragment.parentFragmentManager)
        close()
    }

    override fun close(withAnim: Boolean) {
        topBarMenuFragment.dismissWithAnimation(withAnim)
    }
}
