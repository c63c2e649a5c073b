/*
 * Implements FeedCommentsRouter by forwarding the login dialog request to the app's AppNavigator.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NavigationCommentsRouter(val navigation: AppNavigator): FeedCommentsRouter {

    override fun showLoginFbDialog() {
        navigation.showLoginFbDialog()
    }
}
